/*
 * Reports that a load has started, then either an error message or the string content.
 */
package unnamed;

public interface LoadCallback {
    void onStart();
    void onError(String errMsg);
    void onSuccess(String content);
}
