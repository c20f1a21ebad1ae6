/*
 * Immutable holder of an HTTP status code and a body of type T.
 */
package unnamed;

/**
 * Answer of a content SDK request: HTTP code and body.
 */
public class NetResponse<T> {
    public final int code;
    public final T data;

    public NetResponse(int code, T data) {
        this.code = code;
        this.data = data;
    }
}
