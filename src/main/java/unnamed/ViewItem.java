/*
 * Contract for an item that exposes its view, text fields, type, timestamp and refresh hook.
 */
package unnamed;

import android.view.View;

public interface ViewItem {
    View getView();

    String getTitle();

    String getDescription();

    int getType();

    long getTimestamp();

    void refresh();
}
