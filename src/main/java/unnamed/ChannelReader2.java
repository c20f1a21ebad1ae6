/*
 * Resolves a numeric channel identifier and caches it in the static channel field. In debug builds
 * it rereads a PreferenceStore value on every call. Otherwise it asks ChannelLibrary, and if that
 * gives nothing it scans the installed APK's zip entries once and takes the second part of a
 * matching entry name. Any result that does not parse as an int becomes the AppConfig default. The
 * pref helpers store an int under a decoded key in default SharedPreferences, separately from
 * getChannel.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.basis.utils.PreferenceStore;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.channel.library.ChannelLibrary;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelReader2 {

    /**
     * Cached result; in release builds a non-empty value makes later calls return at once.
     */
    public static String channel;
    /**
     * Null means the APK has not been scanned yet; after a scan the finally block leaves it
     * non-null, empty when nothing matched.
     */
    private static String channelEntryName;

    private static final String prefKey = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * Integer.parseInt runs at class initialisation, so a non-integer AppConfig.DEFAULT_CHANNEL
     * fails class loading.
     */
    private static int defaultValue = Integer.parseInt(AppConfig.DEFAULT_CHANNEL);

    public static String getChannel(Context context) {
        if (DebugUtils.isDebug()) {
            channel = PreferenceStore.getInstance().getString(StringDecoder.decode(new byte[]{},
                    new byte[]{}), "");
        } else {
            if (!TextUtils.isEmpty(channel)) {
                return channel;
            }

            // Takes ChannelLibrary's value first; the APK scan runs only when that is empty.
            channel = ChannelLibrary.getChannel(context);
            if (TextUtils.isEmpty(channel)) {
                // The scan runs at most once while channelEntryName stays set, so the split below
                // never sees null.
                if (channelEntryName == null) {
                    scanApkForChannel(context);
                }

                String[] arr = channelEntryName.split(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                channel = "";
                // A name without the separator splits into a single element, so channel stays
                // empty and falls to the default below.
                if (arr.length >= 2) {
                    channel = arr[1];
                }
            }
        }
        // Validation covers both branches; for example "" or a non-numeric value throws
        // NumberFormatException and is replaced by defaultValue as a string.
        try {
            Integer.parseInt(channel);
        } catch (Exception e) {
            channel = String.valueOf(defaultValue);
        }
        return channel;
    }


    /**
     * Walks every APK entry in order; a later name starting with startToken overwrites an earlier
     * one, so the last match wins.
     */
    private static synchronized void scanApkForChannel(Context context) {
        ZipFile zipfile = null;
        ApplicationInfo appinfo = context.getApplicationInfo();
        String sourceDir = appinfo.sourceDir;
        String startToken = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();

                if (entryName.contains(StringDecoder.decode(new byte[]{},
                        new byte[]{}))) {
                    // Throwing here ends the loop early through the catch below, keeping any match
                    // found before this entry.
                    throw new Exception(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }

                if (entryName.startsWith(startToken)) {
                    channelEntryName = entryName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Marks the scan as done even after a failure, so getChannel does not scan again.
            if ( channelEntryName == null) {
                channelEntryName = "";
            }
        }
    }




    private static void writePref(Context context, int value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt(prefKey, value);
        editor.apply();
    }
    private static int readPref(Context context) {

        // Returns defaultValue when the key has never been written.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(prefKey, defaultValue);
    }

    public static void setPreferredValue(Context context, int value){
        // -1 acts as a request to reset the stored value to the default.
        if(value ==-1){
            writePref(context,defaultValue);
        }else {
            writePref(context,value);
        }
    }


}
