/*
 * Data-free event class; subscribers react to its type alone.
 */
package unnamed;

public class VipStatusEvent {
}
