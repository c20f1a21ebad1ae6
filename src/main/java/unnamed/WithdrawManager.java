/*
 * Fetches withdraw info and broadcasts its progress over the default EventBus. requestWithdrawInfo
 * first posts a start event. It then posts to the withdraw URL through VipGiftApi2. On a reply it
 * parses a WithdrawBean, posts it and shows any message as a toast. On an error it hands the error
 * to NetErrorHandler and posts a finish event. The singleton keeps the application context for
 * both the toast and the API.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.NetErrorHandler;
import com.telmeno.core.support.functions.withdraw.data.WithdrawBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class WithdrawManager {

    private Context context;
    private VipGiftApi2 withdrawApi;
    private static volatile WithdrawManager instance;

    /**
     * The application context is stored, so the singleton does not keep a shorter-lived context
     * alive.
     */
    private WithdrawManager(Context context) {
        this.context = context.getApplicationContext();
        this.withdrawApi = new VipGiftApi2(context.getApplicationContext());
    }

    /**
     * Creates the instance under a lock on the VipGiftApi2 class and re-checks after taking it.
     * The context argument only counts on the first call.
     */
    public static WithdrawManager getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            try {
                synchronized (VipGiftApi2.class) {
                    if (instance == null) {
                        instance = new WithdrawManager(context);
                    }
                }
            } catch (Throwable e) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1663733999033L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw e;
            }
        }
        WithdrawManager result = instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999033L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return result;
    }

    public void requestWithdrawInfo() {
        long startTime = System.currentTimeMillis();
        String url = AdCoreConfig.getWithdrawUrl();
        // The start event goes out before the request is sent, so listeners see it ahead of any
        // result event.
        EventBus.getDefault().post(new ActionResult(ActionResult.EVENT_START));
        this.withdrawApi.postParam(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                long startTime = System.currentTimeMillis();
                // this refers to the anonymous listener, so this call runs its own parseResponse
                // below.
                this.parseResponse(jsonObject);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1663733999032L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            public void parseResponse(JSONObject response) {
                long startTime = System.currentTimeMillis();
                // The whole reply is re-serialized and bound by fastjson onto WithdrawBean.
                WithdrawBean withdrawBean = JSON.parseObject(response.toString(), WithdrawBean.class);
                // The success path posts event type 2 carrying the bean. The error path below
                // posts EVENT_FINISH without a bean.
                EventBus.getDefault().post(new ActionResult(2, withdrawBean));
                // A toast appears only when the bean's message is non-empty.
                if (!TextUtils.isEmpty(withdrawBean.getMsg())) {
                    ToastUtils2.makeToast(context, withdrawBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1663733999032L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                long startTime = System.currentTimeMillis();
                // NetErrorHandler deals with the error before the finish event, so listeners see
                // the finish after it.
                NetErrorHandler.handleError(context, volleyError);
                EventBus.getDefault().post(new ActionResult(ActionResult.EVENT_FINISH));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1663733999032L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999033L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
