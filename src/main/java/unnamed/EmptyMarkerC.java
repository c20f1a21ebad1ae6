/*
 * Declares a third empty public class without any members.
 */
package unnamed;

public class EmptyMarkerC {
}
