/*
 * Builds and sends three account requests through the BaseApi request builder: a GET with an empty
 * JSON body, a login POST and a PUT carrying coin values. Each method resolves its endpoint by
 * passing a StringDecoder.decode result to getUrl, fills a JSONObject of parameters, attaches the
 * caller's Volley success and error listeners, then sends. Results reach the caller only through
 * those listeners. Exceptions thrown while building or sending are logged and swallowed, so in
 * that case neither listener runs.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseApi;

public class AccountApi2 extends BaseApi {
    /**
     * Logging tag for every catch block; getClass() gives the runtime class, so a subclass logs
     * under its own name.
     */
    private final String tag = getClass().getSimpleName();

    public AccountApi2(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public void requestUserInfo(Response.Listener<JSONObject> listener, Response.ErrorListener err) {
        String url = getUrl(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        try {
            JSONObject params = new JSONObject();
            // The params object is left empty, so this GET carries no fields of its own.
            this.requestBuilder()
                    .setUrl(url).setParams(params)
                    .setSuccessListener(listener)
                    .setErrorListener(err)
                    .setMethod(Request.Method.GET)
                    .build().send();
        } catch (Exception e) {
            // Because the exception is swallowed here, a caller waiting on either listener gets no
            // answer.
            AppLogger.logThrowable(tag, e);
            e.printStackTrace();
        }
    }

    public void postLogin(int channel, int gameChannel, String sdkToken, Response.Listener<JSONObject> listener, Response.ErrorListener err) {
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), channel);
            // The game channel is sent only when positive; for example, gameChannel 0 yields a
            // body with two fields instead of three.
            if (gameChannel > 0) {
                params.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), gameChannel);
            }
            // A null sdkToken is not stored, because org.json's put with a null value removes the
            // key instead.
            params.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), sdkToken);
            this.requestBuilder()
                    .setUrl(url).setParams(params)
                    .setSuccessListener(listener)
                    .setErrorListener(err)
                    .setMethod(Request.Method.POST)
                    .build().send();
        } catch (Exception e) {
            AppLogger.logThrowable(tag, e);
            e.printStackTrace();
        }
    }

    /**
     * Unlike postLogin, all three values are sent unconditionally, though a null unionId is still
     * dropped by org.json's put.
     */
    public void postCoinInfo(int channel, int coinCnt,
                                    String unionId,
                                    Response.Listener<JSONObject> listener,
                                    Response.ErrorListener err) {
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), channel);
            params.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), coinCnt);
            params.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), unionId);
            this.requestBuilder()
                    .setUrl(url).setParams(params)
                    .setSuccessListener(listener)
                    .setErrorListener(err)
                    .setMethod(Request.Method.PUT)
                    .build().send();
        } catch (Exception e) {
            AppLogger.logThrowable(tag, e);
            e.printStackTrace();
        }
    }

}
