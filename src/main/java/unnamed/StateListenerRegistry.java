/*
 * Registry that adds and removes state listeners and registers lifecycle listeners.
 */
package unnamed;

public interface StateListenerRegistry {

    void addListener(StateListener listener);

    void removeListener(StateListener listener);

    void registerListener(LifecycleListener listener);

}
