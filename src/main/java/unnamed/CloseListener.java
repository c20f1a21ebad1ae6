/*
 * Callback with a single close notification, handed out once by SharedStore.
 */
package unnamed;

public interface CloseListener {
    public void onClose();
}
