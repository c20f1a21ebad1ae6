/*
 * View-facing callbacks that show, hide, retitle, toggle visibility, refresh and release a view.
 */
package unnamed;

public interface ViewCallback {
    void show();

    void setTitle(String title);

    void setVisible(boolean visible);

    void hide();

    void refresh();

    void release();
}
