/*
 * Static logging front end over Android's Log. Each level method first asks isLoggable, which
 * passes only when the shared enabled flag is on and LogTagFilter does not filter the raw tag; it
 * then normalises the tag through buildTag and writes to logcat. The error and info variants, when
 * isSaveFile is true, also append a CRLF-terminated line to StorageConfig.LOG_FILE_PATH through
 * FileUtils. Nothing is logged until setEnabled(true) is called, because the flag starts false and
 * is shared by all callers. createWriter hands out LogFileWriter instances for separate per-file
 * logs.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.config.StorageConfig;
import com.telmeno.core.base.log.LogTagFilter;
import com.telmeno.core.base.utils.FileUtils;

public class AppLogger {
    private static final String LOG_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Shared switch read by isLoggable. It is neither volatile nor guarded by a lock, so a change
     * made on one thread is not guaranteed to be visible to other threads at once.
     */
    private static boolean enabled = false;

    public static void setEnabled(boolean enabled) {
        long t1 = System.currentTimeMillis();
        AppLogger.enabled = enabled;
        long elapsed = System.currentTimeMillis() - t1;
        if(elapsed > 1663733998463L)System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isEnabled() {
        long t1 = System.currentTimeMillis();
        boolean result = enabled;
        long elapsed = System.currentTimeMillis() - t1;
        if(elapsed > 1663733998463L)System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * The filter sees the tag exactly as the caller passed it, before buildTag adds the prefix, so
     * filter entries must match caller tags rather than the tags that appear in logcat.
     */
    private static boolean isLoggable(String tag) {
        long t1 = System.currentTimeMillis();
        if(enabled) {
            boolean result;
            result = !LogTagFilter.getInstance().isFiltered(tag);
            long elapsed = System.currentTimeMillis() - t1;
            if(elapsed > 1663733998463L)System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        } else {
            long elapsed = System.currentTimeMillis() - t1;
            if(elapsed > 1663733998463L)System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
    }

    /**
     * A throwable with no message is printed with printStackTrace to standard error, bypassing
     * buildTag and the file. Otherwise only its message, not its stack, goes through error at
     * error level, which runs isLoggable a second time.
     */
    public static void logThrowable(String tag, Throwable tr) {
        long t1 = System.currentTimeMillis();
        if(isLoggable(tag)) {
            String message = tr.getMessage();
            if(message == null) {
                tr.printStackTrace();
            } else {
                error(tag, message);
            }
        }

        long elapsed = System.currentTimeMillis() - t1;
        if(elapsed > 1663733998463L)System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * A null msg returns after the tag is built, so nothing reaches logcat or the file. With
     * isSaveFile true, the same message goes to both logcat and the log file.
     */
    public static void error(String tag, String msg, boolean isSaveFile) {
        long t1 = System.currentTimeMillis();
        if(isLoggable(tag)) {
            String tagTmp = buildTag(tag);
            if(msg == null) {
                long elapsed = System.currentTimeMillis() - t1;
                if(elapsed > 1663733998463L)System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            Log.e(tagTmp, msg);
            if(isSaveFile) {
                // Each saved entry is one appended line: fixed leading text, the built tag, a
                // fixed separator, the message, then CRLF.
                FileUtils.appendToFile(StorageConfig.LOG_FILE_PATH, StringDecoder.decode(new byte[]{}, new byte[]{})
                        + tagTmp
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + msg + "\r\n");
            }
        }

        long elapsed = System.currentTimeMillis() - t1;
        if(elapsed > 1663733998463L)System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The two-argument form always passes false, so it never writes to the file; the two-argument
     * info below works the same way.
     */
    public static void error(String tag, String msg) {
        long t1 = System.currentTimeMillis();
        error(tag, msg, false);
        long elapsed = System.currentTimeMillis() - t1;
        if(elapsed > 1663733998463L)System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Same flow as the three-argument error, but at info level through Log.i.
     */
    public static void info(String tag, String msg, boolean isSaveFile) {
        long t1 = System.currentTimeMillis();
        if(isLoggable(tag)) {
            String tagTmp = buildTag(tag);
            if(msg == null) {
                long elapsed = System.currentTimeMillis() - t1;
                if(elapsed > 1663733998463L)System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            Log.i(tagTmp, msg);
            if(isSaveFile) {
                FileUtils.appendToFile(StorageConfig.LOG_FILE_PATH, StringDecoder.decode(new byte[]{}, new byte[]{})
                        + tagTmp
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + msg + "\r\n");
            }
        }

        long elapsed = System.currentTimeMillis() - t1;
        if(elapsed > 1663733998463L)System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void info(String tag, String msg) {
        long t1 = System.currentTimeMillis();
        info(tag, msg, false);
        long elapsed = System.currentTimeMillis() - t1;
        if(elapsed > 1663733998463L)System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * debug, warn and verbose have no file option; they only ever reach logcat.
     */
    public static void debug(String tag, String msg) {
        long t1 = System.currentTimeMillis();
        if(isLoggable(tag)) {
            String tagTmp = buildTag(tag);
            if(msg == null) {
                long elapsed = System.currentTimeMillis() - t1;
                if(elapsed > 1663733998463L)System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            Log.d(tagTmp, msg);
        }

        long elapsed = System.currentTimeMillis() - t1;
        if(elapsed > 1663733998463L)System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void warn(String tag, String msg) {
        long t1 = System.currentTimeMillis();
        if(isLoggable(tag)) {
            String tagTmp = buildTag(tag);
            if(msg == null) {
                long elapsed = System.currentTimeMillis() - t1;
                if(elapsed > 1663733998463L)System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            Log.w(tagTmp, msg);
        }

        long elapsed = System.currentTimeMillis() - t1;
        if(elapsed > 1663733998463L)System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void verbose(String tag, String msg) {
        long t1 = System.currentTimeMillis();
        if(isLoggable(tag)) {
            String tagTmp = buildTag(tag);
            if(msg == null) {
                long elapsed = System.currentTimeMillis() - t1;
                if(elapsed > 1663733998463L)System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            Log.v(tagTmp, msg);
        }

        long elapsed = System.currentTimeMillis() - t1;
        if(elapsed > 1663733998463L)System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Prepends the common prefix unless the tag already carries it.
    private static String buildTag(String tag) {
        long t1 = System.currentTimeMillis();
        String result;
        // TextUtils.isEmpty is true for both null and "", so a missing tag gets a fixed default
        // tag instead of the prefix joined to nothing.
        if(TextUtils.isEmpty(tag)) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - t1;
            if(elapsed > 1663733998463L)System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        } else if(tag.startsWith(LOG_PREFIX)) {
            long elapsed = System.currentTimeMillis() - t1;
            if(elapsed > 1663733998463L)System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return tag;
        } else {
            result = StringDecoder.decode(new byte[]{}, new byte[]{}) + tag;
            long elapsed = System.currentTimeMillis() - t1;
            if(elapsed > 1663733998463L)System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }
    }

    /**
     * A new writer is returned on every call with no caching, so two writers given the same name
     * append to the same file independently.
     */
    public static LogFileWriter createWriter(String fileName) {
        long t1 = System.currentTimeMillis();
        LogFileWriter logFileWriter = new LogFileWriter(fileName);
        long elapsed = System.currentTimeMillis() - t1;
        if(elapsed > 1663733998463L)System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return logFileWriter;
    }
}
