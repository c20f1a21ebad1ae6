/*
 * Sends a server-to-server bidding request for one slot and reports the parsed result through a
 * NetCallback. One shared instance is built on first use from the application held in
 * AdCoreConfig. requestBidding builds an S2SRequest with the SDK token and a single slot entry,
 * turns it into a JSONObject through fastjson, and sends it with NetRequest. A Volley success goes
 * to handleResponse, which parses an S2SResultResponse, and a failure goes to handleError. An
 * exception while building or sending the request is caught without reaching the callback.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetUrlUtils;
import com.telmeno.core.csjcore.bidding.entry.S2SRequest;
import com.telmeno.core.csjcore.bidding.entry.S2SResultResponse;

import java.util.ArrayList;

import org.json.JSONObject;

public final class S2SBiddingClient extends BaseNetController {

	/**
	 * The holder class is loaded on the first getInstance call, and JVM class initialization
	 * creates INSTANCE once, even with concurrent callers.
	 */
	private static class SingletonHolder {
		private static final S2SBiddingClient INSTANCE = new S2SBiddingClient();
	}

	public static S2SBiddingClient getInstance() {
         long _funStartTime_ = System.currentTimeMillis();
        try {
            return SingletonHolder.INSTANCE;
        } finally {
             long _funUseTime_ = System.currentTimeMillis() - _funStartTime_;
                 if (_funUseTime_ > 1663734000291L ) { System.out.println(_funUseTime_ + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})); }
         }

	}

	/**
	 * Private, so getInstance is the only source of the client. AdCoreConfig must have its
	 * application before first use.
	 */
	private S2SBiddingClient() {
		super(AdCoreConfig.getApplication());
	}

	public final void requestBidding(String token, String csjSlotId, String orientation, NetCallback<S2SResultResponse> callback) {
    	 long _funStartTime_ = System.currentTimeMillis();
	    try {
            S2SRequest s2SRequest = new S2SRequest();
            s2SRequest.sdkToken = token;
            // The list always holds one entry, built from a decoded prefix, the app id, csjSlotId
            // and orientation, joined with decoded separators.
            s2SRequest.adsLots = new ArrayList<>();
                s2SRequest.adsLots.add(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + AdCoreConfig.getAppId()
                        + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + csjSlotId
                        + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + orientation);

            String url = NetUrlUtils.joinUrl(NetUrlUtils.getBaseHost(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {

                // The request is serialized with fastjson and reparsed into an org.json
                // JSONObject, because the NetRequest builder takes that type.
                JSONObject response = new JSONObject(JSON.toJSONString(s2SRequest));
                NetRequest request = (NetRequest) NetRequest.requestBuilder(mContext).url(url).json(response)
                        .method(1)
                        .success((Response.Listener<JSONObject>) response1 -> handleResponse(callback, response1))
                        .fail((Response.ErrorListener) error -> handleError(callback, error)).build();
                // Sending is asynchronous, so the callback runs later through the success or fail
                // lambdas, not before this method returns.
                request.request();
        } catch (Exception e) {
        }
        } finally {
             long _funUseTime_ = System.currentTimeMillis() - _funStartTime_;
                 if (_funUseTime_ > 1663734000291L ) { System.out.println(_funUseTime_ + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})); }
         }

	}

	private static void handleResponse(NetCallback callback, JSONObject response) {
         long _funStartTime_ = System.currentTimeMillis();
        try {
            // The callback must be non-null. A null parse result calls onFail with a decoded
            // message, and only a non-null result reaches onSuccess.
            S2SResultResponse jsonObject = JSON.parseObject(response.toString(), S2SResultResponse.class);
            if (jsonObject == null){
                callback.onFail(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return;
                }
            callback.onSuccess(jsonObject);
        } finally {
             long _funUseTime_ = System.currentTimeMillis() - _funStartTime_;
                 if (_funUseTime_ > 1663734000291L ) { System.out.println(_funUseTime_ + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})); }
         }

	}

	/**
	 * Passes the Volley error message as it is, and that message may be null.
	 */
	private static void handleError(NetCallback callback, VolleyError error) {
         long _funStartTime_ = System.currentTimeMillis();
        try {
            callback.onFail(error.getMessage());
        } finally {
             long _funUseTime_ = System.currentTimeMillis() - _funStartTime_;
                 if (_funUseTime_ > 1663734000291L ) { System.out.println(_funUseTime_ + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})); }
         }

	}

	/**
	 * Returns null for this controller's function name.
	 */
	@Override
	protected String getFunName() {
         long _funStartTime_ = System.currentTimeMillis();
        try {
            return null;
        } finally {
             long _funUseTime_ = System.currentTimeMillis() - _funStartTime_;
                 if (_funUseTime_ > 1663734000291L ) { System.out.println(_funUseTime_ + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})); }
         }

	}
}
