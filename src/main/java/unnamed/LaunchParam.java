package unnamed;

/**
 * 一次功能启动请求的参数
 */
public class LaunchParam {

    /** 动作类型 */
    public String actionType;
    /** 附加数据 */
    public String extra;
    /** 功能开关 */
    public String featureFlag;
    /** 场景 */
    public String sceneId;
    /** 请求类型 */
    public String requestType;
    /** 交易号 */
    public String transactionId;
    /** 业务类型 */
    public String businessType;
}
