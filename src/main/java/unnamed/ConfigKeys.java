/*
 * Groups four String constants in nested interfaces. Each constant is decoded through
 * StringDecoder when its interface is initialized, and callers reach one as, for example,
 * ConfigKeys.PrimaryKeys.PrimaryNestedKeys.KEY.
 */
package unnamed;

public interface ConfigKeys {
    interface PrimaryKeys {
        String KEY = com.syvetor.vipgift.StringDecoder.decode(new byte[]  {},        new byte[]{});
        interface PrimaryNestedKeys {
            String KEY = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    interface SecondaryKeys {
        String KEY = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        interface SecondaryNestedKeys {
            String KEY = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }
}
