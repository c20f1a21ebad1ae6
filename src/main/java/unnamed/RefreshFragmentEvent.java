package unnamed;

/**
 * 通知主页重新拉取 tab 与模块配置的事件
 */
public class RefreshFragmentEvent {
}
