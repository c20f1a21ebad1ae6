/*
 * Data classes that fastjson writes as the JSON body of a bid request. The top object holds
 * impressions, the app, the device (with location and extras), accepted currencies and
 * request-level extras, each as a nested static class. @JSONField sets each JSON key. Unannotated
 * fields such as ecpm, imei, mac, adType, deviceId and location are written under their Java
 * names. By fastjson's default, null fields are left out, while primitive ints such as width and
 * height are always written, as 0 when unset.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public class BidRequest {

    @JSONField(name = "id")
    public String requestId;

    @JSONField(name = "imp")
    public List<BidRequestImp> impressions;

    @JSONField(name = "app")
    public BidRequestApp app;

    @JSONField(name = "device")
    public BidRequestDevice device;

    @JSONField(name = "cur")
    public List<String> currencies;

    @JSONField(name = "ext")
    public BidRequestExt ext;

    /**
     * The flags are boxed Booleans, so an unknown value stays null and is left out rather than
     * written as false.
     */
    public static class BidRequestExt {
        @JSONField(name = "buyer_id")
        public String buyerId;

        public String ecpm;

        @JSONField(name = "wx_installed")
        public Boolean wxInstalled;

        @JSONField(name = "opensdk_ver")
        public String opensdkVersion;

        /**
         * 是否支持H265解码
         */
        @JSONField(name = "support_h265")
        public Boolean supportH265;

        @JSONField(name = "support_splash_zoomout")
        public Boolean supportSplashZoomout;
    }

    /**
     * Screen size and connection type are plain ints, so every device object carries them, with 0
     * when never set.
     */
    public static class BidRequestDevice {
        @JSONField(name = "ua")
        public String userAgent;

        @JSONField(name = "ip")
        public String ip;

        public String imei;

        public String mac;

        @JSONField(name = "ipv6")
        public String ipv6;

        @JSONField(name = "w")
        public int width;

        @JSONField(name = "h")
        public int height;

        @JSONField(name = "connectiontype")
        public int connectionType;

        @JSONField(name = "ifa")
        public String ifa;

        @JSONField(name = "geo")
        public DeviceGeo geo;

        @JSONField(name = "make")
        public String make;

        @JSONField(name = "model")
        public String model;

        @JSONField(name = "osv")
        public String osVersion;

        /**
         * Gets a decoded default at construction, so it is written unless a caller replaces it.
         */
        @JSONField(name = "os")
        public String os = StringDecoder.decode(new byte[]{}, new byte[]{});

        @JSONField(name = "devicetype")
        public String deviceType;

        @JSONField(name = "language")
        public String language;

        @JSONField(name = "ext")
        public DeviceExt ext;

        public static class DeviceExt {
            @JSONField(name = "oaid")
            public String oaid;

            @JSONField(name = "android_id")
            public String androidId;

            @JSONField(name = "time_zone")
            public String timeZone;

            public String deviceId;
        }

        /**
         * Latitude and longitude are held as strings, so their number format is up to whoever
         * fills them in.
         */
        public static class DeviceGeo {
            @JSONField(name = "country")
            public String country;

            @JSONField(name = "lat")
            public String latitude;

            @JSONField(name = "long")
            public String longitude;

            public String location;
        }
    }

    public static class BidRequestApp {
        @JSONField(name = "id")
        public String appId;

        @JSONField(name = "bundle")
        public String bundle;

        @JSONField(name = "name")
        public String appName;
    }

    public static class BidRequestImp {
        @JSONField(name = "id")
        public String impId;

        public String adType;

        @JSONField(name = "bidfloorcur")
        public String bidFloorCurrency;

        @JSONField(name = "video")
        public ImpVideo video;

        @JSONField(name = "tagid")
        public String tagId;

        /**
         * Width and height are always written, but the duration bounds are boxed and are left out
         * when null.
         */
        public static class ImpVideo {
            @JSONField(name = "w")
            public int width;

            @JSONField(name = "h")
            public int height;

            @JSONField(name = "minduration")
            public Integer minDuration;

            @JSONField(name = "maxduration")
            public Integer maxDuration;
        }
    }
}
