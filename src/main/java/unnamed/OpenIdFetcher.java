/*
 * Fetches an ID string from the cn.shuzilm Main SDK and reports it once through OpenIdCallback,
 * guarded by a timeout of TIMEOUT_MS on the main thread. start posts the timeout, initializes and
 * configures Main, then after POST_DELAY_MS uses ThreadUtils2 to ask Main for the ID. The listener
 * cancels the timeout and sends the value to onSuccess or onFailure. If the timeout fires first,
 * onTimeout reports TIMEOUT_CODE and clears callback, so a late result is not reported.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

public class OpenIdFetcher {
    public static final int POST_DELAY_MS = 200;
    public static final int FAILURE_CODE = -1;
    /**
     * The code passed to onFailure when no result arrives in time; it is distinct from
     * FAILURE_CODE so callers can tell the two apart.
     */
    public static final int TIMEOUT_CODE = 500;
    
    private Handler mainHandler;
    private Runnable timeoutTask;   // 超时任务
    private OpenIdCallback callback;
    
    private static final long TIMEOUT_MS = 3000L;
    
    public OpenIdFetcher(OpenIdCallback callback) {
        this.callback = callback;
    }
    
    public void start(Context context, String apiKey) {
        // Binding the Handler to the main looper runs onTimeout on the main thread whatever thread
        // calls start.
        mainHandler = new Handler(Looper.getMainLooper());
        timeoutTask = () -> onTimeout();
        
        // The timeout is armed before any SDK call, so it also covers time spent in init and in
        // the delayed request.
        mainHandler.postDelayed(timeoutTask, TIMEOUT_MS);
        
        Main.init(context, apiKey);
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        ThreadUtils2.runInBackgroundDelayed(new Runnable() {
            @Override
            public void run() {

                Main.getOpenAnmsID(context, new Listener() {
                    @Override
                    public void handler(String oaid) {
                        // Cancels the pending timeout and drops the handler; a repeated listener
                        // call skips this block.
                        if (mainHandler != null) {
                            mainHandler.removeCallbacks(timeoutTask);
                            timeoutTask = null;
                            mainHandler = null;
                        }
                        // Success needs a non-empty value that differs from three decoded reject
                        // strings; null, empty or matching values go to onFailure with
                        // FAILURE_CODE.
                        if (!TextUtils.isEmpty(oaid) && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(oaid) && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(oaid) && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(oaid)) {
                            AppLogger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + oaid);
                            if (callback != null) {
                                callback.onSuccess(oaid);
                            }
                        } else {
                            AppLogger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + oaid);
                            if (callback != null) {
                                callback.onFailure(FAILURE_CODE);
                            }
                        }
                    }
                });
            }
        }, POST_DELAY_MS);
    }
    
    private void onTimeout() {
        if (callback == null) {
            return; //已经回调
        }
        callback.onFailure(TIMEOUT_CODE);
        AppLogger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        // Nulling callback makes a listener result that arrives after the timeout report nothing.
        callback = null;
    }
    
    /**
     * onFailure receives FAILURE_CODE for an empty or rejected value and TIMEOUT_CODE when no
     * value came in time.
     */
    public interface OpenIdCallback {
        void onSuccess(String openId);
        
        void onFailure(int code);
    }
}
