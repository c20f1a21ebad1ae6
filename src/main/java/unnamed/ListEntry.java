/*
 * Key and value pair for list items; the key is fixed at construction, while the value can be
 * replaced.
 */
package unnamed;

/**
 * 列表里的一项：键与值
 */
public class ListEntry {

    private final String key;
    private Object value;

    public ListEntry(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
