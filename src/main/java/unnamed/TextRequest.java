/*
 * Sends the text lookup for TextCache through BaseNetController's request builder. The URL comes
 * from getUrl with the decoded path. The JSON body carries the product id from the ad service and
 * the requested code. Replies go straight to the listeners the caller supplies.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;

import org.json.JSONObject;

public class TextRequest extends BaseNetController {
    String path = StringDecoder.decode(new byte[]{}, new byte[]{});

    protected TextRequest(Context context) {
        super(context);
    }

    /**
     * Overrides the builder's function name with a decoded constant.
     */
    @Override
    protected String getFunName() {
        long startTime = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999029L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return funName;
    }

    protected void requestText(int code, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(path);
        // If building the body or sending fails here, the exception is only printed. Neither
        // listener then runs, so a TextCache callback waiting on this request never fires.
        try {
            JSONObject jsonParam = new JSONObject();
            // The product id comes from the ad service found through ServiceLocator at call time,
            // not from a stored field.
            IModuleSceneAdService adService = ServiceLocator.getService(IModuleSceneAdService.class);
            jsonParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adService.getPrdId());
            jsonParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            requestBuilder().url(url).json(jsonParam)
                    .success(responseListener)
                    .fail(errorListener).method(1)
                    .build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999029L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
