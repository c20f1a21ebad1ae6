/*
 * Process-wide index of asset files that can stand in for network resources. a(Context, dir) sets
 * the asset manager and the root directory, b() walks that directory into a set of file paths, and
 * a(url) matches a url's path against those paths. Until both setup calls have run, a(url) finds
 * nothing.
 */
package ren.yale.android.cachewebviewlib;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

/**
 * Page resources shipped in the app's assets: b() indexes the files under the configured assets directory;
 * a(url) opens the one whose path ends the url's path.
 */
public class a {
    private static volatile a instance;

    private AssetManager assets;
    private String directory = "";
    private final Set<String> files = new HashSet<>();

    public static a a() {
        if (instance == null) {
            synchronized (a.class) {
                if (instance == null) {
                    instance = new a();
                }
            }
        }
        return instance;
    }

    public a a(Context context, String assetsDir) {
        assets = context.getAssets();
        directory = assetsDir == null ? "" : assetsDir;
        return this;
    }

    public synchronized void b() {
        files.clear();
        if (assets != null) {
            index(directory);
        }
    }

    private void index(String dir) {
        try {
            // AssetManager.list returns an empty array for a plain file. A name with children is
            // therefore walked as a directory, and any other name is stored with its full path.
            String[] names = assets.list(dir);
            if (names == null) {
                return;
            }
            for (String name : names) {
                String path = TextUtils.isEmpty(dir) ? name : dir + "/" + name;
                String[] children = assets.list(path);
                if (children != null && children.length > 0) {
                    index(path);
                } else {
                    files.add(path);
                }
            }
        } catch (IOException ignored) {
            // an unreadable directory holds nothing to serve
        }
    }

    public synchronized InputStream a(String url) {
        if (assets == null || TextUtils.isEmpty(url)) {
            return null;
        }
        String path = Uri.parse(url).getPath();
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        for (String file : files) {
            // Strips the root and its slash. With root web and file web/js/app.js, the relative
            // path is js/app.js, which matches a url path of /static/js/app.js.
            String relative = TextUtils.isEmpty(directory) ? file : file.substring(directory.length() + 1);
            // Files sit in a HashSet, so when several share a matching suffix, the one returned
            // depends on iteration order.
            if (path.endsWith("/" + relative) || path.equals(relative)) {
                try {
                    return assets.open(file);
                } catch (IOException e) {
                    return null;
                }
            }
        }
        return null;
    }
}
