/*
 * Wraps one named, app-private SharedPreferences file with typed read and write helpers. Each
 * write opens its own Editor, changes a single key and calls commit, which saves to disk
 * synchronously on the calling thread, so the call blocks until the write finishes. Each read
 * returns the stored value, or a fixed default when the key is absent: an empty string, false, 0
 * or 0f. Reading a key that was stored with a different type makes SharedPreferences throw
 * ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    /**
     * Bound once in the constructor; two helpers built with the same name share one underlying
     * file and see each other's writes.
     */
    private SharedPreferences prefs;

    public PrefsHelper(Context context, String name) {
        // MODE_PRIVATE keeps the file readable only by this app or apps running under its user ID.
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Saves value under key with a synchronous commit. Commit's boolean result is not passed back
     * here, unlike in remove.
     */
    public void putString(String key, String value) {
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
        long nMin = System.currentTimeMillis() - currentTimeMillis;
        boolean b = nMin > 1663733998465L;
        if (b) {
            System.out.println(nMin + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A missing key reads as "", so an absent key looks the same as one stored as an empty string;
     * contains tells the two apart.
     */
    public String getString(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        String string = prefs.getString(key, "");
        long nMin = System.currentTimeMillis() - currentTimeMillis;
        boolean b = nMin > 1663733998465L;
        if (b) {
            System.out.println(nMin + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    /**
     * Same single-key, synchronous commit pattern as putString.
     */
    public void putBoolean(String key, boolean value) {
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
        long nMin = System.currentTimeMillis() - currentTimeMillis;
        boolean b = nMin > 1663733998465L;
        if (b) {
            System.out.println(nMin + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns commit's outcome: true once the change reached storage, false if the write failed.
     */
    public boolean remove(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        boolean commit = editor.commit();
        long nMin = System.currentTimeMillis() - currentTimeMillis;
        boolean b = nMin > 1663733998465L;
        if (b) {
            System.out.println(nMin + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return commit;
    }

    /**
     * A missing key reads as false; getBooleanOrDefault lets the caller choose the fallback
     * instead.
     */
    public boolean getBoolean(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean aBoolean = prefs.getBoolean(key, false);
        long nMin = System.currentTimeMillis() - currentTimeMillis;
        boolean b = nMin > 1663733998465L;
        if (b) {
            System.out.println(nMin + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return aBoolean;
    }

    /**
     * Returns defaultValue only when the key is absent. For example, a key that was never stored,
     * read with a default of true, gives true.
     */
    public boolean getBooleanOrDefault(String key, boolean defaultValue) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean aBoolean = prefs.getBoolean(key, defaultValue);
        long nMin = System.currentTimeMillis() - currentTimeMillis;
        boolean b = nMin > 1663733998465L;
        if (b) {
            System.out.println(nMin + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return aBoolean;
    }

    /**
     * True for a stored key of any type, which separates a missing key from one holding the
     * default, such as getInt returning 0.
     */
    public boolean contains(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean contains = prefs.contains(key);
        long nMin = System.currentTimeMillis() - currentTimeMillis;
        boolean b = nMin > 1663733998465L;
        if (b) {
            System.out.println(nMin + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return contains;
    }

    /**
     * Same commit pattern; the value is saved as an int and must be read back with getInt.
     */
    public void putInt(String key, int value) {
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
        long nMin = System.currentTimeMillis() - currentTimeMillis;
        boolean b = nMin > 1663733998465L;
        if (b) {
            System.out.println(nMin + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A missing key reads as 0.
     */
    public int getInt(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        int anInt = prefs.getInt(key, 0);
        long nMin = System.currentTimeMillis() - currentTimeMillis;
        boolean b = nMin > 1663733998465L;
        if (b) {
            System.out.println(nMin + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return anInt;
    }

    /**
     * Same commit pattern; the value is saved as a float and must be read back with getFloat.
     */
    public void putFloat(String key, float value) {
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(key, value);
        editor.commit();
        long nMin = System.currentTimeMillis() - currentTimeMillis;
        boolean b = nMin > 1663733998465L;
        if (b) {
            System.out.println(nMin + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public float getFloat(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        // The int literal 0 widens to 0.0f, which is the value a missing key returns.
        float aFloat = prefs.getFloat(key, 0);
        long nMin = System.currentTimeMillis() - currentTimeMillis;
        boolean b = nMin > 1663733998465L;
        if (b) {
            System.out.println(nMin + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return aFloat;
    }

    /**
     * Same commit pattern; the value is saved as a long and must be read back with getLong.
     */
    public void putLong(String key, long value) {
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.commit();
        long nMin = System.currentTimeMillis() - currentTimeMillis;
        boolean b = nMin > 1663733998465L;
        if (b) {
            System.out.println(nMin + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getLong(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        // The literal 0 widens to 0L for a missing key.
        long aLong = prefs.getLong(key, 0);
        long nMin = System.currentTimeMillis() - currentTimeMillis;
        boolean b = nMin > 1663733998465L;
        if (b) {
            System.out.println(nMin + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return aLong;
    }
}
