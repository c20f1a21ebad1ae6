/*
 * Callbacks for being shown and for any change in visibility state.
 */
package unnamed;

public interface ToggleListener {
    void onShow();
    void onVisibilityChanged(boolean isShown);
}
