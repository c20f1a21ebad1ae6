/*
 * Player lifecycle callbacks, with onFail carrying an error code and description.
 */
package unnamed;

public interface PlayerCallback {
    void onStart();

    void onFail(int errorCode, String errorDesc);

    void onPause();

    void onResume();

    void onStop();

    void onFinish();
}
