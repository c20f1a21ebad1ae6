/*
 * Downloads one URL per request on the thread pool and posts every callback to the main thread.
 * start collects callbacks from the Creators, fills in a default directory and file name, and
 * claims the URL in the running set. download streams the body into a .tmp file beside the target
 * and renames it over the target only after the whole body is read, so a partial file never takes
 * the target's place. The running set is shared across calls, guarded by its own lock, and freed
 * in finally whether the download succeeds or throws.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.syvetor.basis.utils.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 文件下载：按配置的 Creator 准备请求与回调，在后台线程下载到临时文件，完成后改名为目标文件，
 * 进度与结果在主线程回调。同一地址正在下载时不重复下载。
 */
public class DownloadManager {
    private static final int BUFFER_SIZE = 8192;
    private static final int TIMEOUT_MS = 30000;

    private static volatile DownloadManager instance;

    /**
     * URLs with a download in flight; every access synchronizes on the set itself.
     */
    private final Set<String> running = new HashSet<>();

    private DownloadManager() {
    }

    /**
     * Double-checked locking; the volatile instance makes the second check see a fully built
     * object.
     */
    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    public void start(DownloadRequest request, DownloadConfig config) {
        Context context = AppContext.getContext();
        final List<DownloadCallback> callbacks = new ArrayList<>();
        for (DownloadConfig.Creator creator : config.getCreators()) {
            DownloadCallback callback = creator.create(context, request);
            if (callback != null) {
                callbacks.add(callback);
            }
        }
        // Creators run first, so any directory or name they set is kept and defaults apply only to
        // what is still unset. The external downloads directory is null when external storage is
        // unavailable, and the internal files directory is used instead.
        if (request.getDirectory() == null) {
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            request.setDirectory(dir != null ? dir : context.getFilesDir());
        }
        if (TextUtils.isEmpty(request.getFileName())) {
            // The default name is the current time in milliseconds, with no extension.
            request.setFileName(String.valueOf(System.currentTimeMillis()));
        }
        final String url = request.getUrl();
        // An empty URL fails through the callbacks without onStart and without claiming anything
        // in running.
        if (TextUtils.isEmpty(url)) {
            notifyFailure(callbacks, new IllegalArgumentException("empty download url"));
            return;
        }
        synchronized (running) {
            // If the URL is already in flight this request is dropped silently: none of its
            // callbacks run, neither onStart nor onFailure.
            if (!running.add(url)) {
                return;
            }
        }
        ThreadHelper.runOnMainThread(() -> {
            for (DownloadCallback callback : callbacks) {
                callback.onStart();
            }
        });
        ThreadHelper.runOnThreadPool(() -> {
            try {
                File file = download(request, callbacks);
                ThreadHelper.runOnMainThread(() -> {
                    for (DownloadCallback callback : callbacks) {
                        callback.onSuccess(file);
                    }
                });
            } catch (Exception e) {
                // Any exception, whether an HTTP status, an I/O error or a failed rename, reaches
                // onFailure; onSuccess is never posted after a throw.
                notifyFailure(callbacks, e);
            } finally {
                synchronized (running) {
                    running.remove(url);
                }
            }
        });
    }

    private File download(DownloadRequest request, List<DownloadCallback> callbacks) throws IOException {
        File target = request.getTargetFile();
        File dir = target.getParentFile();
        // Missing parent directories are created, and a failure to create them fails the download.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File temp = new File(target.getPath() + ".tmp");
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        try {
            int code = connection.getResponseCode();
            // Only 2xx counts as success, so a 404 or a 302 throws before anything is written.
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + request.getUrl());
            }
            // -1 when the server sends no length; it is passed unchanged to onProgress as total.
            final long total = connection.getContentLengthLong();
            long done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[BUFFER_SIZE];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    // done keeps changing, so each post captures its own final copy. There is one
                    // post per read of at most BUFFER_SIZE bytes.
                    final long progress = done;
                    ThreadHelper.runOnMainThread(() -> {
                        for (DownloadCallback callback : callbacks) {
                            callback.onProgress(progress, total);
                        }
                    });
                }
            }
        } finally {
            connection.disconnect();
        }
        // Any old target is removed before the rename; if it cannot be removed, the download
        // fails.
        if (target.exists() && !target.delete()) {
            throw new IOException("cannot replace " + target);
        }
        if (!temp.renameTo(target)) {
            throw new IOException("cannot move " + temp + " to " + target);
        }
        return target;
    }

    /**
     * Static and posting to the main thread, so it can be called from start's caller thread or
     * from the pool task.
     */
    private static void notifyFailure(List<DownloadCallback> callbacks, Throwable e) {
        ThreadHelper.runOnMainThread(() -> {
            for (DownloadCallback callback : callbacks) {
                callback.onFailure(e);
            }
        });
    }
}
