package unnamed;

/**
 * 推送城市（已保存地址）变更后发出的事件，由设置推送卡片刷新推送城市
 */
public class AddressChangeEvent {
}
