/*
 * Read-only view of an area: code, province, name, coordinates and a validity check.
 */
package com.syvetor.weather.model;

public interface AreaInfo {

    String getAreaCode();

    String getProvince();

    String getName();

    double getLatitude();

    double getLongitude();

    boolean isValid();
}
