/*
 * One-method interface: implementations report the player version as a string.
 */
package unnamed;

/**
 * The content SDK's video player service (registered in its ServiceManager when the player is
 * present).
 */
public interface VodService {

    String getVodVersion();
}
