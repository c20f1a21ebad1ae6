package unnamed;

import java.util.List;

/**
 * 会话信息类 - 存储用户会话相关信息
 * 
 * 功能说明：
 * 1. 存储用户认证信息（token、openId、signature）
 * 2. 存储用户基本信息（昵称、头像）
 * 3. 存储用户标签
 * 4. 提供工厂方法创建实例
 * 
 * 注意：类和所有字段都被声明为public，通常用于数据传输对象（DTO）
 */
public class SessionInfo {
    /** 访问令牌（不可变） */
    public final String token;
    
    /** 用户OpenId（不可变） */
    public final String openId;
    
    /** 签名 */
    public String signature;
    
    /** 用户昵称 */
    public String nickname;
    
    /** 用户头像URL */
    public String avatarUrl;
    
    /** 用户标签列表 */
    public List<String> tags;

    /**
     * 构造函数
     * 
     * @param token 访问令牌
     * @param openId 用户OpenId
     * @param signature 签名
     */
    public SessionInfo(String token, String openId,String signature) {
        this.token = token;
        this.openId = openId;
        this.signature = signature;
    }
    
    /**
     * 工厂方法：创建SessionInfo实例
     * 
     * @param token 访问令牌
     * @param openId 用户OpenId
     * @param signature 签名
     * @return SessionInfo 创建的实例
     */
    public static SessionInfo of(String token, String openId, String signature) {
        return new SessionInfo(token, openId, signature);
    }
}
