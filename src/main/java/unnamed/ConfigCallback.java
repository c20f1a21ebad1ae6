/*
 * Receives a loaded AdConfig on success, or an error message otherwise.
 */
package unnamed;

public interface ConfigCallback {
    void onConfigLoaded(AdConfig config);
    void onError(String errMsg);
}
