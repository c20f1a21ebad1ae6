/*
 * Resolves the id once per process and then serves it from memory. The first caller takes a
 * class-level lock, creates the file and its folders if absent, and scans every line that starts
 * with the key. Only when that scan yields nothing is the device id fetched and written back.
 * Later calls skip the file entirely and return the cached value.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Keeps an id in a file on external storage; when none is stored for the key,
 * the device id is used and appended to the file.
 */
public class PersistentIdStore {

    /**
     * Splits stored lines into key and id, and joins them when a new line is written.
     */
    private static final String separator = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Fixed at class load from the external storage root plus three decoded parts.
     */
    private static final String filePath =
            Environment.getExternalStorageDirectory().toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * volatile so a value set inside the lock is seen by threads doing the unlocked first check.
     */
    private static volatile String cachedId;

    public static String getOrCreateId(Context context, String key) {
        if (cachedId == null) {
            synchronized (PersistentIdStore.class) {
                // This second check stops a thread that waited on the lock from redoing the file
                // work after another thread has set the id.
                if (cachedId == null) {
                    File file = new File(filePath);
                    if (!file.exists()) {
                        // Parent folders are created first because createNewFile fails when they
                        // are missing.
                        file.getParentFile().mkdirs();
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                        }
                    }

                    try (BufferedReader br = new BufferedReader(new FileReader(file))) {
                        String line;
                        // The whole file is read, so when several lines match, the last one with
                        // at least two fields wins.
                        while ((line = br.readLine()) != null) {
                            if (line.startsWith(key)) {
                                String[] parts = line.split(separator);
                                // A line "key<separator>abc" splits into two parts and gives
                                // "abc"; a line without the separator gives one part and is
                                // skipped.
                                if (parts.length >= 2) {
                                    cachedId = parts[1];
                                }
                            }
                        }
                    } catch (Exception e) {

                    }

                    // Covers both no matching line (still null) and a matching line whose second
                    // field is empty.
                    if (TextUtils.isEmpty(cachedId)) {
                        cachedId = DeviceInfo.getAndroidId(context);
                        // Append mode keeps existing entries; the line break comes first so the
                        // new entry starts on its own line.
                        try (BufferedWriter bw = new BufferedWriter(new FileWriter(file, true))) {
                            bw.newLine();
                            String line = key + separator + cachedId;
                            bw.write(line);
                            bw.flush();
                        } catch (Exception e) {

                        }
                    }
                }
            }
        }
        return cachedId;
    }
}
