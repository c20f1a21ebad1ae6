/*
 * Returns the configured host when it is non-empty, and otherwise a fixed default base URL.
 */
package unnamed;

/**
 * 获取接口地址
 */
public class ApiHostProvider {

    public static String getBaseUrl() {
        String host;
        String configHost = HostConfig.instance.getHost();
        if (configHost != null && configHost.length() > 0) {
            host = configHost;
        } else {
            host = "https://api.example";
        }
        return host;
    }
}
