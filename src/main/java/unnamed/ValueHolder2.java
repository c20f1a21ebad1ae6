/*
 * Pairs a generic value with an int code. Unset parts default to 0 and null, and with no setters a
 * holder never changes after construction.
 */
package unnamed;

/**
 * 一个值与它的整数编码
 */
public class ValueHolder2<T> {

    private int code;
    private T value;

    public ValueHolder2() {
    }

    public ValueHolder2(int code) {
        this.code = code;
    }

    public ValueHolder2(int code, T value) {
        this.code = code;
        this.value = value;
    }

    public int getCode() {
        return code;
    }

    public T getValue() {
        return value;
    }
}
