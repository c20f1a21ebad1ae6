/*
 * Callbacks that report a start, then a success or an error, each with a message.
 */
package unnamed;

public interface ToastCallback {
    void onStart();
    void onSuccess(String msg);
    void onError(String error);
}
