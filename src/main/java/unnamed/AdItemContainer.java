/*
 * Gives ad item holders their parent view, their context and a way to signal that content changed.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

public interface AdItemContainer {
    ViewGroup getParentView();
    Context getContext();
    void notifyChanged();
}
