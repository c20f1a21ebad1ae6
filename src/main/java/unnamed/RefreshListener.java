/*
 * Single no-argument callback for a refresh click.
 */
package unnamed;

public interface RefreshListener {
    void onClickRefresh();
}
