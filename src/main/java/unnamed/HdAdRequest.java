/*
 * Builds the ad query request on top of BaseNetController. fetchAd prefixes the given URI with a
 * constant string, resolves the result through getUrl and sends a GET with an empty JSON body.
 * Results go straight to the supplied listeners. getFunName supplies the name the base controller
 * asks for.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONObject;

public class HdAdRequest extends BaseNetController {
    /**
     * Protected, so HdAdLoader, which is in the same package, can create it.
     */
    protected HdAdRequest(Context mContext) {
        super(mContext);
    }

    @Override
    protected String getFunName() {
        long one = System.currentTimeMillis();
        try {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } finally {
            long three = System.currentTimeMillis();
            if (three-one > 1663733998091L) System.out.println(String.valueOf(three-one) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 查询广告数据
     *
     * @param intentUri     链接地址
     * @param listener      成功监听
     * @param errorListener 失败监听
     */
    protected void fetchAd(String intentUri, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long one = System.currentTimeMillis();
        try {
            // intentUri is appended exactly as given, with no encoding, so callers must pass text
            // that is already valid in a URL.
            String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}) + intentUri);
            JSONObject jsonObject = new JSONObject();
            // The request is sent at once. This method neither waits for nor returns the result;
            // only the listeners see it.
            requestBuilder().url(url).json(jsonObject).success(listener).fail(errorListener).method(Request.Method.GET).build().request();
        } finally {
            long three = System.currentTimeMillis();
            if (three-one > 1663733998091L) System.out.println(String.valueOf(three-one) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
