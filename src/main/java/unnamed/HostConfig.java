/*
 * Singleton server host override; getHost always returns null.
 */
package unnamed;

/**
 * 调试时改用的接口服务器；没有地方设置它，总为空
 */
public final class HostConfig {

    public static final HostConfig instance = new HostConfig();

    private HostConfig() {
    }

    public String getHost() {
        return null;
    }
}
