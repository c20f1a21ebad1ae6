/*
 * Pairs a fixed type key with a mutable value, created only through static factories that pick one
 * of four decoded type constants. Only the tertiary type has a factory that also sets the value.
 * Every other instance starts with a null value, which callers may assign later because the field
 * is public.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class KeyedValue {

    public final String key;
    public String value;

    /**
     * Private constructors force creation through the factories below.
     */
    private KeyedValue(String key) {
        this.key = key;
    }

    private KeyedValue(String key, String value) {
        this.key = key;
        this.value = value;
    }


    public static final String TYPE_PRIMARY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String TYPE_SECONDARY =
            StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String TYPE_TERTIARY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String TYPE_QUATERNARY =
            StringDecoder.decode(new byte[]{}, new byte[]{});

    public static KeyedValue ofPrimary() {
        return new KeyedValue(TYPE_PRIMARY);
    }

    public static KeyedValue ofSecondary() {
        return new KeyedValue(TYPE_SECONDARY);
    }

    public static KeyedValue ofTertiary() {
        return new KeyedValue(TYPE_TERTIARY);
    }

    public static KeyedValue ofTertiaryValue(String value) {
        return new KeyedValue(TYPE_TERTIARY, value);
    }

    public static KeyedValue ofQuaternary() {
        return new KeyedValue(TYPE_QUATERNARY);
    }
}
