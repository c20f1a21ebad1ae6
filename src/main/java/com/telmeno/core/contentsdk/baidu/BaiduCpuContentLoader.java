/*
 * Loads pages of Baidu content through a NativeCPUManager and hands them to a ContentCallback as
 * ContentInfo lists. The constructor checks the request config, builds an anonymous ad callback
 * and sets up the manager, but requests nothing itself. Each loadNextPage call then asks for the
 * next page. The error handler rolls pageIndex back, and a loading flag shared with the success
 * handler makes the report event fire only on the first non-empty page.
 */
package com.telmeno.core.contentsdk.baidu;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.LogUtils2;
import com.telmeno.core.contentsdk.base.info.ContentCallback;
import com.telmeno.core.contentsdk.base.info.ContentInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.EventReporter3;

public final class BaiduCpuContentLoader {
    private NativeCPUManager cpuManager;
    private int adsPerPage;

    /**
     * Starts at 0 and is pre-incremented per request, so the first loadNextPage asks for page 1.
     */
    private int pageIndex;
    private boolean loading;

    public BaiduCpuContentLoader(Context context, BaiduRequestConfig requestConfig, ContentCallback callback) {
        pageIndex = 0;
        // With a null config the manager stays null, so loadNextPage does nothing and the callback
        // is never told.
        if (requestConfig == null) {
            return;
        }
        // The slot value is used both as the per-page count passed to loadAd and, converted to
        // text, as the key in onLoadedContent; a value of 5 yields the key "5".
        adsPerPage = requestConfig.getSlotIdValue();
        String sourceId = requestConfig.getSourceId();
        if (TextUtils.isEmpty(sourceId)) {
            if (callback != null) {
                callback.onLoadedContentError(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            LogUtils2.error(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
            return;
        }
        // Cleared only by the first non-empty result, so an error leaves it set for a later
        // success.
        loading = true;
        BaiduCpuAdCallback adCallback = new BaiduCpuAdCallback() {
            @Override
            public void onAdLoaded(List<IBasicCPUData> adList) {
                // A null or empty result returns silently: no callback, no event, and loading
                // stays set.
                if(adList == null || adList.isEmpty()) {
                    return;
                }
                ArrayList<ContentInfo> list = new ArrayList<>();
                for (IBasicCPUData data : adList) {
                    BaiduInfo info = new BaiduInfo(data);
                    // Every item on the page shares the same content config from the request.
                    info.setContentConfig(requestConfig.getContentConfig());
                    list.add(info);
                }
                if (loading) {
                    EventReporter3.newEvent(
                                    StringDecoder.decode(new byte[]{},
                                            new byte[]{}))
                            .withContentConfig(requestConfig.getContentConfig())
                            .send();
                    loading = false;
                }
                if (callback != null) {
                    callback.onLoadedContent(String.valueOf(adsPerPage), list);
                }
            }

            @Override
            public void onAdError(String reason, int errorCode) {
                String msg = StringDecoder.decode(new byte[]{},
                        new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + reason;
                LogUtils2.error(StringDecoder.decode(new byte[]{},
                        new byte[]{}), msg);
                if (callback != null) {
                    // Reasons containing a specific marker are replaced by the localized
                    // network-error string; any other reason, including empty, is forwarded as is.
                    if (!TextUtils.isEmpty(reason)
                            && reason.contains(StringDecoder.decode(new byte[]{},
                            new byte[]{}))) {
                        callback.onLoadedContentError(BaiduSdkUtils.getAppContext().getString(R.string.content_sdk_error_message_network_error));
                    } else {
                        callback.onLoadedContentError(reason);
                    }
                }
                // step back so the failed page is requested again next time
                pageIndex--;
            }

            @Override
            public void onExitLp() {
            }

            @Override
            public void onLpCustomEventCallBack(HashMap<String, Object> hashMap, NativeCPUManager.DataPostBackListener dataPostBackListener) {

            }
        };
        // Created only after the source id check passes, so loadNextPage stays inert when the id
        // was empty.
        cpuManager = new NativeCPUManager(context, sourceId, adCallback);
        cpuManager.setPageSize(requestConfig.getPageSize());
        cpuManager.setRequestTimeoutMillis(requestConfig.getRequestTimeoutMillis());
        cpuManager.setRequestParameter(requestConfig.getRequest());
    }

    public void loadNextPage() {
        if (cpuManager == null) {
            return;
        }
        // Trace: pageIndex 0 becomes 1 and page 1 is requested; if it fails, onAdError returns it
        // to 0, so the next call asks for page 1 again.
        cpuManager.loadAd(++pageIndex, adsPerPage, true);
    }

}
