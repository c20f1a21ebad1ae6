package unnamed;

public interface StateListenerRegistry {

    void registerListener(LifecycleListener listener);

}
