/*
 * Posts statistics to an address looked up from a constant key, and keeps the base upload and
 * flush behaviour unchanged.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public final class XmsensorsNetRequest extends BaseNetRequest {
    private static final String hostKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void upload(JSONObject jsonObject) {
        super.upload(jsonObject);
    }

    @Override
    public void flush() {
        super.flush();
    }

    public XmsensorsNetRequest(Context context) {
        super(context);
    }

    @Override
    protected String getUrlPath() {
        // The address is looked up through getHostXmsensors with the fixed hostKey on every
        // upload.
        return getHostXmsensors(hostKey);
    }
}
