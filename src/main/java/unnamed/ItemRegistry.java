/*
 * Process-wide list of distinct, non-empty string keys, kept in insertion order. getInstance
 * lazily creates the single instance. add ignores empty keys and keys already present, contains
 * tests membership, and getItems exposes the list itself.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class ItemRegistry {
    /**
     * volatile, so the double-checked locking in getInstance publishes a fully built registry.
     */
    private static volatile ItemRegistry instance;
    /**
     * Keeps keys in insertion order. add and contains both scan the whole list, so their cost
     * grows with the number of keys.
     */
    private List<String> items = new ArrayList<String>();

    private ItemRegistry() {
    }

    public static ItemRegistry getInstance() {
        long one = System.currentTimeMillis();
        try {
            if (instance == null) {
                synchronized (ItemRegistry.class) {
                    if (instance == null) {
                        instance = new ItemRegistry();
                    }
                }
            }
            return instance;
        } finally {
            long three = System.currentTimeMillis();
            if (three-one > 1663733998098L) System.out.println(String.valueOf(three-one) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void add(String key) {
        long one = System.currentTimeMillis();
        try {
            // Null and empty keys are never stored, and adding the same key twice leaves a single
            // entry.
            if (!items.contains(key) && !TextUtils.isEmpty(key)){
                items.add(key);
            }
        } finally {
            long three = System.currentTimeMillis();
            if (three-one > 1663733998098L) System.out.println(String.valueOf(three-one) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public List<String> getItems() {
        long one = System.currentTimeMillis();
        try {
            // Returns the live list, not a copy. Changes made by the caller show up in contains
            // and in later reads, and they skip the checks in add.
            return items;
        } finally {
            long three = System.currentTimeMillis();
            if (three-one > 1663733998098L) System.out.println(String.valueOf(three-one) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean contains(String key) {
        long one = System.currentTimeMillis();
        try {
            // contains(null) is false, because add never stores null.
            return items != null && items.contains(key);
        } finally {
            long three = System.currentTimeMillis();
            if (three-one > 1663733998098L) System.out.println(String.valueOf(three-one) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
