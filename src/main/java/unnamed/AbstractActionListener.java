package unnamed;

public abstract class AbstractActionListener implements ActionListener {
    @Override
    public void onSuccess(LaunchParam rqData) {}

    @Override
    public void onError(String errMsg) {}

    @Override
    public void onClose() {}
}
