/*
 * Narrows ResultCallback to a success method and an error method that also carries a response of
 * the same type.
 */
package unnamed;

/**
 * Result of a content SDK request: the parsed response, or an error code and message (with the
 * response when the server answered with an error).
 */
public interface ResultCallback4<T> extends ResultCallback<T> {

    void onSuccess(T response);

    void onError(int code, String message, T response);
}
