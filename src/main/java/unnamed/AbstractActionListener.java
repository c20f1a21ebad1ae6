/*
 * Empty defaults for every ActionListener callback, so subclasses override only those they need.
 */
package unnamed;

public abstract class AbstractActionListener<T> implements ActionListener<T> {
    @Override
    public void onSuccess(T rqData) {}

    @Override
    public void onError(String errMsg) {}

    @Override
    public void onClose() {}
}
