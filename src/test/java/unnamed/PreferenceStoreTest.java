/*
 * Checks that PrefsHelper instances opened on the same store name share data. Values written by
 * one are read by a fresh one, and a removal is seen by yet another new one. A missing string key
 * reads as empty, not null.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreferenceStoreTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void valuesWrittenByOneStoreAreReadByANewOne() {
        PrefsHelper writer = new PrefsHelper(context, "prefs_test");
        writer.putString("city", "101010100");
        writer.putBoolean("agreed", true);
        writer.putInt("count", 3);

        PrefsHelper reader = new PrefsHelper(context, "prefs_test");
        assertEquals("101010100", reader.getString("city"));
        assertTrue(reader.getBoolean("agreed"));
        assertEquals(3, reader.getInt("count"));
        // remove reports true here for a key that existed.
        assertTrue(reader.remove("agreed"));
        assertFalse(new PrefsHelper(context, "prefs_test").contains("agreed"));
        assertEquals("", reader.getString("missing"));
    }
}
