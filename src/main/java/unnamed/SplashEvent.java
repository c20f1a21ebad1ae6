/*
 * Event type carrying no data; its class alone is the signal.
 */
package unnamed;

public class SplashEvent {
}
