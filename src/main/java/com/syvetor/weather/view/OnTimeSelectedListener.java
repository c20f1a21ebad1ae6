/*
 * Callback reporting an index and an hour value when a time is selected.
 */
package com.syvetor.weather.view;

public interface OnTimeSelectedListener {
    void onTimeSelected(int index, int hour);
}
