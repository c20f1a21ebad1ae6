/*
 * Single callback signalling that a launch has completed; it carries no data.
 */
package unnamed;

public interface LaunchListener {
    void OnLaunchComplete();
}
