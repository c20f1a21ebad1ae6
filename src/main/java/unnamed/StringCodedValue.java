package unnamed;

/**
 * A string value paired with an integer code.
 */
public class StringCodedValue extends ValueHolder2<String> {
    public static final int DEFAULT_CODE = 1;

    public StringCodedValue() {
    }

    public StringCodedValue(int code) {
        super(code);
    }

    public StringCodedValue(int code, String value) {
        super(code, value);
    }
}
