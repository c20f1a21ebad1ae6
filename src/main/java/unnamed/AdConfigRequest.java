/*
 * Builds a bid request for one ad impression, covering the calling app, the device and an eCPM
 * figure, and sends it as JSON through NetRequest to a URL built by CommonParams. requestConfig
 * starts the call and returns at once. On success, the listener parses the reply into a
 * BidResponse and passes it to the caller's NetCallback.onSuccess. On failure, the error listener
 * passes the Volley error message to onFail. One shared instance exists, created on the first
 * getInstance call through a holder class.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.BaseNetModel;
import com.telmeno.core.base.net.CommonParams;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdConfigRequest extends BaseNetModel {

    public static AdConfigRequest getInstance() {
        long jvmt = System.currentTimeMillis();
        // The holder class is initialized on first access, so the instance is built lazily, and
        // the JVM's class-initialization locking keeps it to one even when several threads make
        // the first call together.
        AdConfigRequest result = InstanceHolder.instance;
        long jvmt2 = System.currentTimeMillis() -jvmt;
        if (jvmt2 > 1663734000300L) {
            System.out.println(jvmt2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Takes whatever context AdCoreConfig holds when getInstance is first called, so AdCoreConfig
     * must be set up before then; later context changes are not seen.
     */
    private AdConfigRequest(){
        super(AdCoreConfig.getContext());
    }

    private static class InstanceHolder {
        private static final AdConfigRequest instance = new AdConfigRequest();
    }

    /**
     * 请求商业化配置接口
     */
    public final void requestConfig(String appId, String bidId, String ecpm, final NetCallback<BidResponse> observer) {
        // appId goes into the app object, bidId into the impression and ecpm into the request
        // extension; the call is asynchronous, so results arrive only through observer.
        long jvmt = System.currentTimeMillis();
        /* 请求参数 START */
        BidRequest bidRequest = new BidRequest();
        // Exactly one impression is sent per request, wrapped in a single-element list.
        BidRequest.BidRequestImp bidRequestImp = new BidRequest.BidRequestImp();
        //应该返回什么类型的广告素材
        bidRequestImp.adType = StringDecoder.decode(new byte[] {}, new byte[] {});
        //视频的长宽
        BidRequest.BidRequestImp.ImpVideo impVideo = new BidRequest.BidRequestImp.ImpVideo();
        impVideo.height = ScreenUtils.getAppScreenHeight();
        impVideo.width = ScreenUtils.getAppScreenWidth();
        bidRequestImp.video = impVideo;
        //广告位id
        bidRequestImp.tagId = bidId;
        List<BidRequest.BidRequestImp> imps = new ArrayList<>();
        imps.add(bidRequestImp);
        bidRequest.impressions = imps;
        //包名，应用市场的id
        BidRequest.BidRequestApp bidRequestApp = new BidRequest.BidRequestApp();
        bidRequestApp.appId = appId;
        bidRequestApp.bundle = AppUtils.getAppPackageName();
        bidRequestApp.appName = AppUtils.getAppName();
        bidRequest.app = bidRequestApp;
        //设备信息
        BidRequest.BidRequestDevice device = new BidRequest.BidRequestDevice();
        //主浏览器的用户代理字符串
        device.userAgent = DeviceInfo.getWebAgent();
        // Device height comes from the full screen height, while width comes from the app window
        // width.
        device.height = ScreenUtils.getScreenHeight();
        device.width = ScreenUtils.getAppScreenWidth();
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        // Maps the network type to a numeric connection code: ethernet 1, Wi-Fi 2, 2G 4, 3G 5, 4G
        // 6. Any other type, such as no network or an unrecognized type, becomes 0, and code 3 is
        // never produced here.
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            // 以太网连接
            device.connectionType = 1;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            //wifi连接
            device.connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            // 2G 连接
            device.connectionType = 4;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            // 3G 连接
            device.connectionType = 5;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            // 4G 连接
            device.connectionType = 6;
        } else {
            // 其他连接
            device.connectionType = 0;
        }
        //iMei
        device.imei = DeviceInfo.getImei(AdCoreConfig.getContext());
        //GEO
        BidRequest.BidRequestDevice.DeviceGeo deviceGeo = new BidRequest.BidRequestDevice.DeviceGeo();
        deviceGeo.location = StringDecoder.decode(new byte[] {}, new byte[] {});
        device.geo = deviceGeo;
        //设备制造商
        device.make = Build.MANUFACTURER;
        //设备型号
        device.model = Build.MODEL;
        //设备操作系统
        device.os = StringDecoder.decode(new byte[] {}, new byte[] {});
        //设备所在的操作系统版本
        device.osVersion = Build.VERSION.RELEASE;
        //设置wifi mac地址
        device.mac = StringDecoder.decode(new byte[] {}, new byte[] {});
        // The extension block carries identifiers beyond the standard device fields: the OAID from
        // AdCoreConfig params and the device id from CommonParams.
        BidRequest.BidRequestDevice.DeviceExt deviceExt = new BidRequest.BidRequestDevice.DeviceExt();
        //设置androidID
        deviceExt.androidId = StringDecoder.decode(new byte[] {}, new byte[] {});
        deviceExt.oaid = AdCoreConfig.getParams().getOaid();
        deviceExt.deviceId = CommonParams.getDeviceId(AdCoreConfig.getContext());
        device.ext = deviceExt;
        bidRequest.device = device;
        //额外信息
        BidRequest.BidRequestExt bidRequestExt = new BidRequest.BidRequestExt();
        // ecpm is passed through as given, with no parsing or checking.
        bidRequestExt.ecpm = ecpm;
        bidRequest.ext = bidRequestExt;
        /* 请求参数 END */
        String serverUrl = CommonParams.getHost();
        //拼接公共参数得到完整url
        String url = CommonParams.getUrl(serverUrl,StringDecoder.decode(new byte[] {}, new byte[] {}),StringDecoder.decode(new byte[] {}, new byte[] {}));
        // fastjson serializes the whole object tree and org.json parses it again, because the
        // request builder takes an org.json JSONObject body; if that parse throws JSONException,
        // the empty catch swallows it, no request is sent and the observer gets neither callback.
        try{
            // body
            JSONObject body = new JSONObject(JSON.toJSONString(bidRequest));
            ((NetRequest) NetRequest.requestBuilder(mContext).url(url).json(body).method(1).success((Response.Listener<JSONObject>) response -> onResponse(observer, response)).fail((Response.ErrorListener) error -> onError(observer, error)).build()).request();
        }catch (JSONException e){
        }
        long jvmt1 = System.currentTimeMillis() -jvmt;
        if (jvmt1 > 1663734000300L) {
            System.out.println(jvmt1 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * fastjson maps the reply text onto BidResponse; a parse exception thrown here is not caught
     * and does not reach onFail.
     */
    private static void onResponse(NetCallback observer, JSONObject jsonObject) {
        long jvmt = System.currentTimeMillis();
        observer.onSuccess(JSON.parseObject(jsonObject.toString(), BidResponse.class));
        long jvmt2 = System.currentTimeMillis() -jvmt;
        if (jvmt2 > 1663734000300L) {
            System.out.println(jvmt2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Only the error's message text reaches the callback; the status and cause are dropped.
     */
    private static void onError(NetCallback observer, VolleyError volleyError) {
        long jvmt = System.currentTimeMillis();
        observer.onFail(volleyError.getMessage());
        long jvmt2 = System.currentTimeMillis() -jvmt;
        if (jvmt2 > 1663734000300L) {
            System.out.println(jvmt2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Returns null; requestConfig builds its full URL itself from CommonParams.
     */
    @Override
    protected String getFunName() {
        long jvmt = System.currentTimeMillis();
        String result = null;
        long jvmt2 = System.currentTimeMillis() -jvmt;
        if (jvmt2 > 1663734000300L) {
            System.out.println(jvmt2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }
}
