/*
 * Reports a loaded list of area groups, or a failure message.
 */
package com.syvetor.weather.model;

import java.util.List;

public interface AreaGroupCallback {

    void onSuccess(List<AreaGroup> areaGroups);

    void onFailure(String msg);
}
