package unnamed;

/**
 * 调试时改用的接口服务器；没有设置时为空
 */
public final class HostConfig {

    public static final HostConfig instance = new HostConfig();

    private volatile String host;

    private HostConfig() {
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }
}
