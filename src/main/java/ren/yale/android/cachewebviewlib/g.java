/*
 * Serves page resources for a WebView from local sources before going to the network. For an http
 * or https url whose extension is a known static type, or any such url while force is on, a(url)
 * returns the matching asset, else the cached file, else downloads the resource into the cache
 * directory and returns it. The load methods record the page url and user agent, which later
 * downloads send as Referer and User-Agent.
 */
package ren.yale.android.cachewebviewlib;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Caches the static resources a page loads (scripts, styles, images, fonts) in a directory and serves them from
 * there, or from the app's assets (see {@link ren.yale.android.cachewebviewlib.a}); with force on, every http(s)
 * request is cached.
 * Built by {@link g.a}.
 */
public class g implements i {
    /**
     * Extensions are compared after lowercasing, so app.JS counts as js.
     */
    private static final Set<String> STATIC_TYPES = new HashSet<>(Arrays.asList(
            "js", "css", "png", "jpg", "jpeg", "gif", "webp", "svg", "ico", "bmp", "woff", "woff2", "ttf", "otf"));
    private static final int TIMEOUT_MS = 20000;

    private final File cacheDir;
    /**
     * Written by the load and setting methods and read during downloads; volatile makes the latest
     * value visible across threads.
     */
    private volatile boolean force;
    private volatile String origin;
    private volatile String userAgent;

    private g(a builder) {
        this.cacheDir = builder.cacheDir;
    }

    @Override
    public WebResourceResponse a(WebResourceRequest request) {
        return request == null ? null : a(request.getUrl().toString());
    }

    @Override
    public WebResourceResponse a(String url) {
        if (!isHttp(url) || !(force || STATIC_TYPES.contains(extension(url)))) {
            return null;
        }
        InputStream in = b(url);
        if (in == null) {
            in = fetch(url);
        }
        return in == null ? null : new WebResourceResponse(mimeType(url), "UTF-8", in);
    }

    @Override
    public void a(WebView view, String url) {
        // The page url and the view's user agent are recorded before loading, so downloads
        // triggered by that load carry them.
        remember(url, view.getSettings().getUserAgentString());
        view.loadUrl(url);
    }

    @Override
    public void a(String url, String userAgent) {
        remember(url, userAgent);
    }

    @Override
    public void a(String url, Map<String, String> headers, String userAgent) {
        remember(url, userAgent);
    }

    @Override
    public void a(WebView view, String url, Map<String, String> headers) {
        remember(url, view.getSettings().getUserAgentString());
        view.loadUrl(url, headers);
    }

    @Override
    public void a() {
        // Only the entries directly inside the cache directory are deleted; the asset index is
        // left as it is.
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    @Override
    public void a(boolean enabled) {
        force = enabled;
    }

    @Override
    public InputStream b(String url) {
        // Assets are checked first, so a shipped file always wins over a cached copy of the same
        // url.
        InputStream asset = ren.yale.android.cachewebviewlib.a.a().a(url);
        if (asset != null) {
            return asset;
        }
        File file = cacheFile(url);
        try {
            return file.isFile() ? new FileInputStream(file) : null;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public void b() {
        ren.yale.android.cachewebviewlib.a.a().b();
    }

    @Override
    public File c() {
        return cacheDir;
    }

    private void remember(String url, String userAgent) {
        this.origin = url;
        // An empty user agent keeps the previous one, while the origin is always replaced.
        if (!TextUtils.isEmpty(userAgent)) {
            this.userAgent = userAgent;
        }
    }

    private InputStream fetch(String url) {
        File target = cacheFile(url);
        // Downloading into a .tmp file and renaming it only after a complete copy keeps a partial
        // file from ever being read at the cache path.
        File temp = new File(target.getPath() + ".tmp");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (userAgent != null) {
                connection.setRequestProperty("User-Agent", userAgent);
            }
            if (origin != null) {
                connection.setRequestProperty("Referer", origin);
            }
            // Any status other than 200 caches nothing and returns null.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) {
                return null;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            // The returned stream reads the saved file, so disconnecting in finally does not cut
            // it off.
            return temp.renameTo(target) ? new FileInputStream(target) : null;
        } catch (IOException e) {
            temp.delete();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private File cacheFile(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            // The full url, query included, is hashed, so ?v=1 and ?v=2 are stored separately.
            // %032x keeps leading zeros, so every name is exactly 32 hex digits.
            return new File(cacheDir, String.format("%032x", new BigInteger(1, digest)));
        } catch (NoSuchAlgorithmException | IOException e) {
            // Without MD5 or UTF-8 support, the url's hashCode names the file instead.
            return new File(cacheDir, String.valueOf(url.hashCode()));
        }
    }

    private static boolean isHttp(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    private static String extension(String url) {
        String path = Uri.parse(url).getPath();
        // Takes everything after the last dot of the path. So /v1.2/data yields 2/data, which
        // matches no type, and a path without a dot yields an empty string.
        int dot = path == null ? -1 : path.lastIndexOf('.');
        return dot < 0 ? "" : path.substring(dot + 1).toLowerCase();
    }

    private static String mimeType(String url) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension(url));
        return type != null ? type : "application/octet-stream";
    }

    /**
     * Builder: the cache is the "cache_web" directory in the app's cache; page resources may also come from the
     * app's assets.
     */
    public static class a {
        private final Context context;
        private final File cacheDir;

        public a(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            this.cacheDir = new File(this.context.getCacheDir(), "cache_web");
        }

        /**
         * Points the shared asset index at this context before building. The index still has to be
         * filled by the built object's b() before any asset can be served.
         */
        public i b() {
            ren.yale.android.cachewebviewlib.a.a().a(context, "");
            return new g(this);
        }
    }
}
