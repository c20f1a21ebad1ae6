/*
 * Plain holder of public string fields. Even expiresIn and gender are kept as strings, so callers
 * parse them themselves.
 */
package unnamed;

/**
 * 微信授权返回的用户信息
 */
public class WeixinAuthInfo {
    public String openId;
    public String accessToken;
    public String unionId;
    public String refreshToken;
    public String expiresIn;
    public String scope;
    public String nickname;
    public String avatarUrl;
    public String gender;
    public String province;
    public String city;
}
