/*
 * Callback told, through a flag, whether use has occurred.
 */
package unnamed;

public interface StateListener {

    void onStateChanged(boolean hasUsed);
}
