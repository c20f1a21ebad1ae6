/*
 * Callback that reports the position of a clicked action bar item.
 */
package com.syvetor.web.actionbarbutton.view;

public interface ActionBarClickListener {
    /**
     * 按钮点击后回调
     */
    void onItemClick(int index);
}
