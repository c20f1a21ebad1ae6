/*
 * Keeps one process-wide cache of MediaPlayer objects, keyed by the URL they were prepared from,
 * and passes file-cache questions and downloads on to DownloadCache. prepare builds a player, sets
 * its data source, starts asynchronous preparation, stores it in the players map and schedules a
 * ReleaseTask. A caller then either claims the player with takePlayer or leaves it for
 * ReleaseTask, which removes and releases it after 300000 ms. The on-disk checks (isCached,
 * getCachePath, download) use DownloadCache paths, not the players map.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class AudioCache {

    /**
     * 5 * 60 * 1000 = 300000 ms, the same value as the literal delay in prepare, although prepare
     * does not read this field.
     */
    public static final int TIMEOUT_MS = 5 * 60 * 1000;
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static AudioCache instance;
    public static final String LABEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private File cacheDir;
    /**
     * Holds only players that have been stored but not yet taken or released; takePlayer and
     * releasePlayer are the only calls that remove entries.
     */
    private Map<String, MediaPlayer> players;

    /**
     * The first call builds the instance from its context; on later calls the context argument is
     * ignored.
     */
    public static AudioCache getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            instance = new AudioCache(context);
        }
        AudioCache result = instance;
        // Reports an unusually long execution time
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998103L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Builds the cache subdirectory under the app cache directory and creates it only when it is
     * missing.
     */
    private AudioCache(Context context) {
        String absolutePath = context.getCacheDir().getAbsolutePath();
        this.cacheDir = new File(absolutePath, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!this.cacheDir.exists()) {
            this.cacheDir.mkdirs();
        }
        this.players = new HashMap<>();
    }

    /**
     * True only for a URL passed to prepare whose player has not yet been taken or released.
     */
    public boolean hasPlayer(String key) {
        long startTime = System.currentTimeMillis();
        boolean contains = this.players.containsKey(key);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998103L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return contains;
    }

    /**
     * Checks the downloaded file on disk, not the players map; the file must both exist and be
     * readable.
     */
    public boolean isCached(String key) {
        long startTime = System.currentTimeMillis();
        String path = DownloadCache.getCachePath(key);
        File file = new File(path);
        boolean cached = file.exists() && file.canRead();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998103L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cached;
    }

    public String getCachePath(String key) {
        long startTime = System.currentTimeMillis();
        String path = DownloadCache.getCachePath(key);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998103L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return path;
    }

    /**
     * Logs a warning, then hands the work to DownloadCache.collectActive.
     */
    public void clearCache() {
        long startTime = System.currentTimeMillis();
        AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        DownloadCache.collectActive();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998103L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs a warning, then hands the work to DownloadCache.dispatchFinished.
     */
    public void trimCache() {
        long startTime = System.currentTimeMillis();
        AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        DownloadCache.dispatchFinished();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998103L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void prepare(Context context, String url) {
        long startTime = System.currentTimeMillis();
        MediaPlayer player = new RelayMediaPlayer();
        // AudioAttributes exists only from API 21, so older devices fall back to the stream-type
        // call.
        if (Build.VERSION.SDK_INT >= 21) {
            AudioAttributes.Builder builder = new AudioAttributes.Builder();
            builder.setContentType(3);
            player.setAudioAttributes(builder.build());
        } else {
            player.setAudioStreamType(3);
        }

        // Set to 0 when setDataSource fails; such a player is then neither prepared, stored nor
        // scheduled.
        int good = 1;
        try {
            Uri uri = Uri.parse(url);
            Log.i(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + uri);
            player.setDataSource(context, uri);
        } catch (IOException e) {
            e.printStackTrace();
            good = 0;
        }

        // prepareAsync returns at once, so the stored player may still be preparing when
        // takePlayer hands it out. If the same URL is prepared twice, put replaces the first
        // entry, and the first ReleaseTask then releases the newer player.
        if (good != 0) {
            player.prepareAsync();
            this.players.put(url, player);
            // The task runs on the UI thread 300000 ms (five minutes) later, unless the player was
            // taken before then.
            ThreadUtils2.runOnUiThreadDelayed(new ReleaseTask(url), 300000L);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998103L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Removes and returns the player, so the caller now owns it; a ReleaseTask that fires later
     * finds no entry and does nothing. Returns null for unknown keys.
     */
    public MediaPlayer takePlayer(String key) {
        long startTime = System.currentTimeMillis();
        if (this.players.containsKey(key)) {
            MediaPlayer player = this.players.remove(key);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733998103L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return player;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998103L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Does nothing for a key that is absent, for example after takePlayer has run.
     */
    public void releasePlayer(String key) {
        long startTime = System.currentTimeMillis();
        MediaPlayer player = this.players.remove(key);
        if (player != null) {
            player.release();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998103L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the download under a name derived from the URL by DownloadCache.hashName, so isCached
     * and getCachePath can find it later.
     */
    public void download(String url) {
        long startTime = System.currentTimeMillis();
        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        DownloadCache.startDownload(url, DownloadCache.hashName(url), task -> onDownloadFinished(task));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998103L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only measures its own run time; the finished task is not inspected.
     */
    private static void onDownloadFinished(com.liulishuo.filedownloader.BaseDownloadTask task) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998103L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Drops the prepared player from the cache once the timeout has passed
    private final class ReleaseTask implements Runnable {

        /**
         * The URL key that was used in players when this task was scheduled.
         */
        private final String key;

        public ReleaseTask(String key) {
            this.key = key;
            AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        /**
         * Calls releasePlayer on the enclosing cache, so the timeout has no effect once the player
         * has been taken.
         */
        @Override
        public void run() {
            long startTime = System.currentTimeMillis();
            AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AudioCache.this.releasePlayer(this.key);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733998102L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
