/*
 * Entry point of the content loader. The two create methods lazily build one ContentFactory and
 * hand entrance creation to it. Each preload method builds a fresh ContentRequest, gives it a
 * content id and one target object, and calls load to fetch the remote config. The request, not
 * this class, decides which platform module receives the result once the config arrives.
 * Constructing a manager sends one statistics event through EventReporter3.
 */
package com.telmeno.core.contentsdk;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.content.ContentLoaderFactory;

import unnamed.EventReporter3;
import unnamed.JuXiangWanSceneEntrance;
import unnamed.ProviderRegistry;
import unnamed.XiaomanSceneEntrance;
import unnamed.ContentAdHolder;
import unnamed.ViewOptions;

public final class ContentManager implements ContentLoaderFactory {

    /**
     * Created on first use by either create method and shared by both afterwards.
     */
    private ProviderRegistry factory;


    /**
     * The event is sent once per instance, so every new manager reports again.
     */
    public ContentManager(){
        EventReporter3.newEvent(StringDecoder.decode(new byte[]{}, new byte[]{})).sendStatistics();
    }

    /**
     * Reuses or lazily creates the shared factory, which itself returns a new launcher each time.
     */
    @Override
    public XiaomanSceneEntrance createContent(String id) {
        long currentTimeMillis = System.currentTimeMillis();
        if (factory == null) {
            factory = new ContentFactory();
        }
        XiaomanSceneEntrance createContent = factory.createContent(id);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1663733997294L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return createContent;
    }

    /**
     * 加载文章列表的预加载接口
     */
    @Override
    public void preloadContent(Activity activity, InfoConfig param) {
        // An Activity is a Context, so this only forwards to preloadContentWithContext. No
        // activity is set on the request, so the info path works with the application context
        // alone.
        long currentTimeMillis = System.currentTimeMillis();
        preloadContentWithContext(activity, param);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1663733997294L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载文章列表预加载接口
     */
    @Override
    public void preloadContentWithContext(Context context, InfoConfig param) {
        long currentTimeMillis = System.currentTimeMillis();
        // The id comes from param.getKey(). A null param gives a null id and a null target, and
        // handleConfig and onErrorResponse then match no branch, so no module or listener is
        // called.
        new ContentRequest(context).setContentId(param == null ? null : param.getKey()).setInfo(param).load();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1663733997294L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same lazy factory handling as createContent, but asks for the JuXiangWan entrance.
     */
    @Override
    public JuXiangWanSceneEntrance createContentInfo(String contentId) {
        long currentTimeMillis = System.currentTimeMillis();
        if (factory == null) {
            factory = new ContentFactory();
        }
        JuXiangWanSceneEntrance createContentInfo = factory.createContentInfo(contentId);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1663733997294L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return createContentInfo;
    }

    /**
     * 加载小视频的预加载接口
     */
    @Override
    public void preloadBanner(Activity context, ViewOptions param) {
        long currentTimeMillis = System.currentTimeMillis();
        // Unlike the info path, this sets the activity, which handleConfig later hands to
        // showPage. The id comes from ViewOptions.getName().
        new ContentRequest(context).setActivity(context).setContentId(param == null ? null : param.getName()).setVideo(param).load();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1663733997294L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void preloadNative(Activity context, ContentAdHolder param) {
        long currentTimeMillis = System.currentTimeMillis();
        // The holder's own content id keys the request and the holder becomes the target, so
        // handleConfig routes it to the XIAOMAN or CSJ_NOVEL module.
        new ContentRequest(context).setActivity(context).setContentId(param == null ? null : param.getContentId()).setNovel(param).load();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1663733997294L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
