/*
 * Reports load state changes using codes 0 none, 1 loading and 2 done, plus a reset.
 */
package unnamed;

public interface LoadStateListener {
    int STATE_NONE = 0;
    int STATE_LOADING = 1;
    int STATE_DONE = 2;

    void onReset();
    void onStateChanged(int state);
}
