/*
 * Exposes two methods to the JavaScript of a WebView page through @JavascriptInterface, on top of
 * ModuleBase, which holds the context, web view and container. reward sets the static
 * NativeAdLoader.rewardPending flag and logs the argument passed from the page. close shuts the
 * hosting WebContainer when there is one, then logs.
 */
package com.telmeno.core.adcore.ad.loader.tuia;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.ModuleBase;
import com.telmeno.core.base.common.WebContainer;

import unnamed.AppLogger;
import unnamed.NativeAdLoader;

/**
 * Description: H5 广告
 */
public class TuiAHdWebInterface extends ModuleBase {
    /**
     * Tag used for every AppLogger call in this class.
     */
    public static final String NAME_INTERFACE = StringDecoder.decode(new byte[]{}, new byte[]{});

    public TuiAHdWebInterface(Context context, WebView webView, WebContainer container) {
        super(context, webView, container);
    }

    @JavascriptInterface
    public void reward(String js) {
        long costWatcherStartTime = System.currentTimeMillis();
        NativeAdLoader.rewardPending=true;
        AppLogger.info(NAME_INTERFACE, StringDecoder.decode(new byte[]{}, new byte[]{}) + js);
        long cost = System.currentTimeMillis() - costWatcherStartTime;
        if (cost > 1663733998152L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @JavascriptInterface
    public void close() {
        long costWatcherStartTime = System.currentTimeMillis();
        WebContainer container = getContainer();
        // getContainer may return null; in that case only the log line runs and nothing is closed.
        if(container != null){
            container.close();
        }
        AppLogger.info(NAME_INTERFACE, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long cost = System.currentTimeMillis() - costWatcherStartTime;
        if (cost > 1663733998152L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
