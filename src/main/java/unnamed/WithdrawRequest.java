/*
 * Builds and sends withdrawal POST requests, wrapping Volley callbacks in ResultListener
 * callbacks. A request starts with reset or newRequest, which creates a fresh builder and
 * parameter object. Listeners and parameters are then attached, and one withdraw method sends the
 * request. Sending clears the builder and params, so each request needs its own reset. Until then,
 * putParam, the send methods and the setters given a non-null listener throw NullPointerException.
 * customizeWithdrawApply packs its values into one AES-encrypted JSON parameter.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.b;
import com.telmeno.core.base.net.g;
import com.telmeno.core.base.net.i;
import com.telmeno.core.encode.AESUtils;
import com.telmeno.core.support.functions.withdraw.ResultListener;
import com.telmeno.core.support.functions.withdraw.data.WithdrawError;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawRequest extends b implements WithdrawApi {

    private ResultListener<JSONObject> successListener;
    private ResultListener<WithdrawError> errorListener;
    /**
     * Both are created by reset and set to null after each send, so null means no request is open.
     */
    private g.a requestBuilder;
    private JSONObject params;

    public WithdrawRequest(Context context) {
        super(context);
    }

    @Override
    protected String getNewUrl(String path) {
        return i.buildUrl(i.getHost(), getFunName(), path);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }


    /**
     * Must run before listeners, params or a withdraw call are added, and again after every send.
     */
    public WithdrawRequest reset() {
        requestBuilder = requestBuilder();
        params = new JSONObject();
        return this;
    }

    public WithdrawRequest setSuccessListener(ResultListener<JSONObject> listener) {
        // A null listener is ignored even when no request is open, and any earlier listener is
        // kept.
        if (listener == null) {
            return this;
        }
        checkNotNull(requestBuilder);
        successListener = listener;
        requestBuilder.setSuccessListener(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (successListener != null) {
                    successListener.onResult(response);
                }
            }
        });
        return this;
    }

    public WithdrawRequest setErrorListener(ResultListener<WithdrawError> listener) {
        if (listener == null) {
            return this;
        }
        checkNotNull(requestBuilder);
        errorListener = listener;
        requestBuilder.setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (errorListener != null) {
                    // Every Volley failure is reported with code 11 and the Volley error's
                    // message.
                    errorListener.onResult(new WithdrawError(11, error.getMessage()));
                }
            }
        });
        return this;
    }

    public WithdrawRequest putParam(String key, Object value) {
        checkNotNull(params);
        // A JSONException, for example from a NaN or infinite number, is logged and the value is
        // dropped. The request stays usable.
        try {
            params.put(key, value);
        } catch (JSONException e) {
            AppLogger.logThrowable(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        return this;
    }


    @Override
    public void withdraw() {
        checkNotNull(requestBuilder);
        String url = getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        send(url);
    }

    @Override
    public void withdrawTasks() {
        checkNotNull(requestBuilder);
        String url = getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        send(url);
    }

    @Override
    public void customizeWithdrawApply(int id, double money, int diamonds) {
        // Passes no user code, so that entry is left out of the encrypted payload.
        customizeWithdrawApply(null, id, money, diamonds);
    }

    @Override
    public void customizeWithdrawApply(String userCode, int id, double money, int diamonds) {
        checkNotNull(requestBuilder);
        String url = getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), money);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), diamonds);
            // A null or empty user code is omitted.
            if(!TextUtils.isEmpty(userCode)){
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userCode);
            }
            // The encrypted JSON string becomes one request parameter, sent alongside anything
            // added by putParam.
            String s = AESUtils.encrypt(obj.toString());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        send(url);
    }

    private void send(String url) {
        requestBuilder
                .setMethod(Request.Method.POST)
                .setUrl(url)
                .setParams(params)
                .build()
                .send();
        // Clearing both means that a second send or putParam without reset fails in checkNotNull
        // instead of reusing stale params.
        requestBuilder = null;
        params = null;
    }

    private void checkNotNull(Object object) {
        if (object == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * fail, newRequest and success are the WithdrawApi names for the setters and reset, and they
     * return this for chaining.
     */
    @Override
    public WithdrawApi fail(ResultListener listener) {
        return setErrorListener(listener);
    }

    @Override
    public WithdrawApi newRequest() {
        return reset();
    }

    @Override
    public WithdrawApi success(ResultListener listener) {
        return setSuccessListener(listener);
    }
}
