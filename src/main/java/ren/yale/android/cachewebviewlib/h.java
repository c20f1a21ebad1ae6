/*
 * Gives callers one shared object of type i whose methods pass straight through to a delegate
 * built by a g.a builder. The delegate is set or replaced by a(g.a) and read by every forwarded
 * call, so a(g.a) has to run before the other methods do real work. Until then the void methods do
 * nothing and the others return null. The one exception is b(), which never consults the delegate.
 */
package ren.yale.android.cachewebviewlib;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

/**
 * Singleton that forwards its calls to the instance built by the configured builder;
 * until one is set, calls do nothing and return null.
 */
public class h implements i {
	/**
	 * Delegate that receives every forwarded call except b(); it stays null until a(g.a) is given
	 * a non-null builder.
	 */
	private i b;

	/**
	 * A null builder leaves any earlier delegate in place. Each non-null builder replaces the
	 * delegate with a fresh result of its b().
	 */
	public void a(g.a builder) {
		if (builder != null) {
			b = builder.b();
		}
	}

	/**
	 * Volatile so that a thread passing the unlocked null check in e() sees a fully constructed
	 * instance.
	 */
	private static volatile h a_10;

	/**
	 * Uses double-checked locking, so the lock is taken only while the instance is still null.
	 * Every later call returns the same object.
	 */
	public static h e() {
		if (a_10 == null) {
			synchronized (h.class) {
				if (a_10 == null) {
					a_10 = new h();
				}
			}
		}
		return a_10;
	}

	@Override
	public WebResourceResponse a(WebResourceRequest request) {
		if (b != null)
			return b.a(request);
		else
			return null;

	}

	@Override
	public WebResourceResponse a(String url) {
		if (b != null)
			return b.a(url);
		else
			return null;
	}

	@Override
	public void a(WebView view, String url) {
		if (b != null)
			b.a(view, url);
	}

	@Override
	public void a(String url, String mimeType) {
		if (b != null)
			b.a(url, mimeType);
	}

	@Override
	public void a(String url, Map<String, String> headers, String mimeType) {
		if (b != null)
			b.a(url, headers, mimeType);
	}

	@Override
	public void a(WebView view, String url, Map<String, String> headers) {
		if (b != null)
			b.a(view, url, headers);
	}

	@Override
	public void a() {
		if (b != null)
			b.a();
	}

	@Override
	public void a(boolean enabled) {
		if (b != null)
			b.a(enabled);
	}

	@Override
	public InputStream b(String url) {
		if (b != null)
			return b.b(url);
		else {
			return null;
		}
	}

	// Not forwarded: handled by the shared instance of a.
	@Override
	public void b() {
		// Runs even when no delegate has been set, unlike every other method here.
		a.a().b();
	}

	@Override
	public File c() {
		if (b != null)
			return b.c();
		else {
			return null;
		}
	}
}
