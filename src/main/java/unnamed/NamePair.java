/*
 * Immutable pair of two strings, a key and its value.
 */
package unnamed;

/**
 * 一对名称与取值, 如通知渠道的 id 与名称
 */
public class NamePair {
    public final String key;
    public final String value;

    public NamePair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
