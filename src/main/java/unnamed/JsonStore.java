/*
 * Keeps one JSONObject as a string entry in a PrefsHelper opened on the AdCoreConfig context.
 * saveJson stores the object's JSON text and loadJson parses that text back into a new object, so
 * callers work on copies and must save again to persist changes.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonStore {

    private final PrefsHelper store;

    public JsonStore() {
        store = new PrefsHelper(AdCoreConfig.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public JSONObject loadJson() {
        long start = System.currentTimeMillis();
        JSONObject result = null;
        String jsonStr = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing or empty entry yields a fresh empty object rather than null.
        if (TextUtils.isEmpty(jsonStr)) {
            result = new JSONObject();
        } else {
            try {
                result = new JSONObject(jsonStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1663733998309L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void saveJson(JSONObject object) {
        long start = System.currentTimeMillis();
        // Stored as the object's compact JSON text; a null object throws NullPointerException at
        // toString() before anything is written.
        store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), object.toString());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1663733998309L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
