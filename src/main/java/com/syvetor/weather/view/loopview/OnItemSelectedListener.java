/*
 * Callback interface that reports the index of the item the wheel settles on.
 */
package com.syvetor.weather.view.loopview;

/**
 * 滚轮停下时选中的条目
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
