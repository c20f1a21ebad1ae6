/*
 * Uploads crash text to the report service. getInstance lazily builds one shared uploader bound to
 * the application context, and its base class supplies the request queue and the common parameters
 * captured at construction. A caller creates an UploadTask from that uploader, sets the crash text
 * and starts the thread. run builds the address and a fresh parameter copy, wraps them in a
 * request body and only enqueues it, so the outcome arrives later through the success log or
 * onUploadError.
 */
package com.syvetor.basis.crashreport;

import android.content.Context;

import com.android.volley.VolleyError;
import com.syvetor.basis.net.BaseRequestManager;
import com.syvetor.basis.net.NetRequest;
import com.syvetor.basis.net.NetUtils;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.DebugUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把用户确认发送的崩溃信息连同公共参数上传到服务端
 */
public class CrashUploader extends BaseRequestManager {
    private static final String TAG = "CrashUploader";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * uploader to other threads.
     */
    private static volatile CrashUploader instance;

    private CrashUploader(Context context) {
        super(context);
    }

    public static CrashUploader getInstance() {
        if (instance == null) {
            synchronized (CrashUploader.class) {
                if (instance == null) {
                    // The second null check inside the lock stops two threads that both saw null
                    // from building two uploaders.
                    instance = new CrashUploader(AppContext.getContext());
                }
            }
        }
        return instance;
    }

    @Override
    protected String getServicePath() {
        // Service segment of the upload address; with the path "report" from run, the address
        // becomes host, then "crash", then "report", joined by NetUtils.append's slash rules.
        return "crash";
    }

    /**
     * 一次上传：在后台线程组好请求体后交给请求队列
     */
    public class UploadTask extends Thread {
        /**
         * UploadTask is an inner, non-static class that reads the outer uploader's baseParams and
         * requestQueue, so it is created as uploader.new UploadTask(); crashInfo must be set
         * before start() because run reads it once.
         */
        private String crashInfo;

        public void setCrashInfo(String crashInfo) {
            this.crashInfo = crashInfo;
        }

        /**
         * 上传用的是上传器自己的应用上下文，这里不需要另记
         */
        public void setContext(Context context) {
        }

        @Override
        public void run() {
            try {
                // The argument order is path then service, and buildUrl appends service first, so
                // "crash" comes before "report"; the host follows the current build and
                // environment setting.
                String url = NetUtils.buildUrl("report", getServicePath(),
                        DebugUtils.isDebug());
                // Copying keeps crashInfo out of the shared baseParams; the copied timestamp is
                // the one recorded when the uploader was built, not the upload time.
                JSONObject params = NetUtils.getCommonParams(baseParams);
                params.put("crashInfo", crashInfo);
                // The body carries the parameters under data, as plain JSON in debug builds and as
                // compressed Base64 text otherwise; keep-alive is never set here, so the request
                // sends Connection: close.
                NetRequest request = new NetRequest(url, NetUtils.buildRequestBody(params, DebugUtils.isDebug()),
                        response -> CrashLogger.logInfo(TAG, "crash report uploaded"),
                        CrashUploader::onUploadError);
                // This only queues the request; the network call and both callbacks happen later
                // through the queue, after run has returned.
                requestQueue.add(request);
            } catch (JSONException e) {
                // Only JSON errors while adding crashInfo are caught here, and nothing is queued
                // in that case.
                CrashLogger.logError(TAG, "crash report not built", e);
            }
        }
    }

    /**
     * Every task shares this method reference as its error listener, so all failed uploads log
     * under the same tag and message.
     */
    private static void onUploadError(VolleyError error) {
        CrashLogger.logError(TAG, "crash report upload failed", error);
    }
}
