/*
 * Builds Baidu content fragments for channels and keeps one paged loader per channel for callers
 * that register a callback. createFragment packs the shared ContentConfig and the channel id into
 * the fragment's arguments and gives it the InfoConfig. registerCallback creates or reuses a
 * BaiduCpuContentLoader keyed by channel id and asks it for the next page. release drops the
 * loader map and the Context; a later registerCallback rebuilds the map but passes a null Context
 * to any new loader.
 */
package com.telmeno.core.contentsdk.baidu;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.baidu.mobads.sdk.api.AppActivity;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentType;
import com.telmeno.core.contentsdk.base.LogUtils2;
import com.telmeno.core.contentsdk.base.info.ContentCallback;
import com.telmeno.core.contentsdk.base.info.FragmentFactory;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import java.util.Hashtable;
import java.util.Map;

import unnamed.EventReporter3;

public final class BaiduInfoProvider implements FragmentFactory {
    private Context context;
    private final ContentConfig config;

    private final InfoConfig settings;
    /**
     * Created on the first registerCallback with a non-empty id, keyed by channel id, then emptied
     * and dropped by release; Hashtable rejects null keys, which the empty-id check keeps out.
     */
    private Map<String, BaiduCpuContentLoader> loaders;

    public BaiduInfoProvider(Context context, InfoConfig settings, ContentConfig config) {
        this.context = context;

        this.config = config;
        this.settings = settings;
    }

    @Override
    public Fragment createFragment(String channelId) {
        final long timestamp = System.currentTimeMillis();
        BaiduInfoFragment fragment = new BaiduInfoFragment();
        Bundle bundle = new Bundle();
        // The config goes in through putSerializable, so ContentConfig must implement Serializable
        // for this call to compile.
        bundle.putSerializable(StringDecoder.decode(new byte[] { }, new byte[] { }), config);
        bundle.putString(StringDecoder.decode(new byte[] { }, new byte[] { }), channelId);
        fragment.setArguments(bundle);
        fragment.setInfo(settings);
        EventReporter3.newEvent(StringDecoder.decode(new byte[] { }, new byte[] { })).withContentConfig(config).send();
        // AppActivity.canLpShowWhenLocked(true) is called only when the InfoConfig asks for
        // images; otherwise it is not called and any earlier setting stays as it was.
        if(settings.isShowImage()) {
            AppActivity.canLpShowWhenLocked(true);
        }
        final long magicalTime = System.currentTimeMillis() - timestamp;
        if (magicalTime > 1663734000544L) {
            System.out.println(magicalTime + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
        return fragment;
    }

    @Override
    public void release() {
        final long timestamp = System.currentTimeMillis();
        if (loaders != null) {
            loaders.clear();
            loaders = null;
        }
        context = null;
        final long magicalTime = System.currentTimeMillis() - timestamp;
        if (magicalTime > 1663734000544L) {
            System.out.println(magicalTime + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
    }

    @Override
    public void registerCallback(String channelId, ContentCallback callback) {
        final long timestamp = System.currentTimeMillis();
        // A null or empty channel id is logged and ignored, so no loader is made, no page is
        // loaded and no event is sent.
        if (TextUtils.isEmpty(channelId)) {
            LogUtils2.error(StringDecoder.decode(new byte[] { }, new byte[] { }), StringDecoder.decode(new byte[] { }, new byte[] { }));
            final long magicalTime = System.currentTimeMillis() - timestamp;
            if (magicalTime > 1663734000544L) {
                System.out.println(magicalTime + StringDecoder.decode(new byte[] { }, new byte[] { }));
            }
            return;
        }
        // One loader per channel, created on first request
        BaiduCpuContentLoader loader = null;
        if (loaders == null) {
            loaders = new Hashtable<>();
        } else {
            loader = loaders.get(channelId);
        }
        // A second registration for the same channel reuses the existing loader with its first
        // callback; the new callback is not stored, and only another page is requested.
        if (loader == null) {
            BaiduRequestConfig requestConfig = new BaiduRequestConfig(settings, config, channelId);
            loader = new BaiduCpuContentLoader(context, requestConfig, callback);
            loaders.put(channelId, loader);
        }
        // Each registration that passes the id check loads one more page, so repeated calls for
        // one channel move through successive pages.
        loader.loadNextPage();
        EventReporter3.newEvent(StringDecoder.decode(new byte[] { }, new byte[] { })).withContentConfig(config).send();
        final long magicalTime = System.currentTimeMillis() - timestamp;
        if (magicalTime > 1663734000544L) {
            System.out.println(magicalTime + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
    }

    @Override
    public ContentType getType() {
        final long timestamp = System.currentTimeMillis();
        // Same type constant that BaiduInfo.getType returns for its items.
        final ContentType ret = ContentType.INFO_BAIDU;
        final long magicalTime = System.currentTimeMillis() - timestamp;
        if (magicalTime > 1663734000544L) {
            System.out.println(magicalTime + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
        return ret;
    }
}
