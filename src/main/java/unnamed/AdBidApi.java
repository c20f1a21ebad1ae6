/*
 * Sends a bid request for one ad position and turns the JSON reply into a BidResponse2 for the
 * caller. getInstance hands out one shared instance, built lazily through a holder class and bound
 * to the application taken from AdCoreConfig. requestBid builds a BidRequest2 with a single
 * AdImpInfo entry and serializes it with fastjson. It rewraps the result as an org.json object and
 * posts it through JsonNetRequest. The reply goes to handleSuccess or handleError, and both end in
 * the NetCallback. The URL comes from the inherited getUrl, and the getHost and getFunName
 * overrides supply the BaseNetApi hooks.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.BaseNetApi;
import com.telmeno.core.base.net.CommonParams;
import com.telmeno.core.base.net.JsonNetRequest;
import com.telmeno.core.base.net.NetCallback;

public class AdBidApi extends BaseNetApi {


    /**
     * The JVM initializes this holder only when getInstance first touches it, so the instance is
     * created once and lazily, with class initialization making that creation thread safe.
     */
    private static class InstanceHolder {
        private static final AdBidApi instance = new AdBidApi();
    }

    public static AdBidApi getInstance() {
        long startTime = System.currentTimeMillis();
        AdBidApi instance = InstanceHolder.instance;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1663733998717L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * The application is read from AdCoreConfig once, when the holder first builds the instance,
     * not on each getInstance call.
     */
    protected AdBidApi() {
        super(AdCoreConfig.getApplication());
    }

    /**
     * Only one position is sent per request, because the impression list always holds exactly one
     * AdImpInfo. The result or failure arrives asynchronously through the callback. A
     * JSONException while rewrapping the fastjson text is reported at once through callback.onFail
     * with the exception message.
     */
    public final void requestBid(String sdkToken, String posId, NetCallback<BidResponse2> callback) {
        long startTime = System.currentTimeMillis();
        try {
            String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
            BidRequest2 request = new BidRequest2();
            request.sdkToken = sdkToken;

            BidRequest2.AdImpInfo adImpInfo = new BidRequest2.AdImpInfo();
            adImpInfo.posId = posId;
            List<BidRequest2.AdImpInfo> list = new ArrayList<>();
            list.add(adImpInfo);
            request.adImpInfo = list;
            // fastjson writes the annotated names, for example
            // {"sdkToken":"t","adImpInfo":[{"posId":"p"}]}, and by default leaves out null fields.
            // The text is parsed again because the request builder takes an org.json JSONObject.
            JSONObject req = new JSONObject(JSON.toJSONString(request));

            // Method code 1 is Volley's Request.Method.POST, the constant that ReportApi names
            // explicitly.
            JsonNetRequest.builder(this.mContext)
                    .url(url)
                    .requestData(req)
                    .method(1)
                    .success((Response.Listener<JSONObject>) response -> handleSuccess(callback, response))
                    .fail((Response.ErrorListener) error -> handleError(callback, error))
                    .build()
                    .request();
        } catch (JSONException e) {
            callback.onFail(e.getMessage());
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1663733998717L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The org.json reply is turned back into text and mapped by fastjson onto BidResponse2.
     * Unknown keys are ignored and missing ones stay null. A parse exception here is not caught,
     * so it leaves the success listener instead of reaching callback.onFail.
     */
    private static void handleSuccess(NetCallback callback, JSONObject response) {
        long startTime = System.currentTimeMillis();
        BidResponse2 bidResponse = JSON.parseObject(response.toString(), BidResponse2.class);
        callback.onSuccess(bidResponse);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1663733998717L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only the VolleyError message reaches the callback, and that message can be null for errors
     * built without one.
     */
    private static void handleError(NetCallback callback, VolleyError error) {
        long startTime = System.currentTimeMillis();
        callback.onFail(error.getMessage());
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1663733998717L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Supplies the BaseNetApi path hook with a value decoded on every call.
     */
    @Override
    protected String getFunName() {
        long startTime = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1663733998717L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    /**
     * Bid traffic goes to the bid host from CommonParams, while ReportApi builds all of its URLs
     * on the default host.
     */
    @Override
    protected String getHost() {
        long startTime = System.currentTimeMillis();
        String host = CommonParams.getBidHost();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1663733998717L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return host;
    }
}
