/*
 * Callback that receives the zero-based position of a tapped popup row.
 */
package com.telmeno.core.adcore.web.actionbarbutton.view;

public interface ActionBarButtonListener {

    void onItemClick(int index);
}
