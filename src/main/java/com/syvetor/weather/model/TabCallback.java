/*
 * Callback that delivers the list of tab items, or an error message.
 */
package com.syvetor.weather.model;

import java.util.List;

public interface TabCallback {

    void onSuccess(List<TabItem> tabs);

    void onError(String message);
}
