/*
 * Public mutable string fields, including timeStamp, filled by callers and read as-is.
 */
package unnamed;

/**
 * 微信支付下单参数
 */
public class WxPayParams {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
