/*
 * Declares the eleven operations that h forwards: turning a WebView request or a URL into a
 * response, loading a URL into a WebView with or without headers, two string-plus-mime-type calls,
 * a boolean switch, getting a stream or a File, and two no-argument actions.
 */
package ren.yale.android.cachewebviewlib;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

public interface i {
    WebResourceResponse a(WebResourceRequest request);

    WebResourceResponse a(String url);

    void a(WebView view, String url);

    void a(String filePath, String mimeType);

    void a(String url, Map<String,String> headers, String mimeType);

    void a(WebView view, String url, Map<String,String> headers);

    void a();

    void a(boolean enabled);

    InputStream b(String url);

    void b();

    File c();
}
