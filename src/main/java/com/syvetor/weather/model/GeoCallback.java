/*
 * Reports a parsed GeoResponse, or a failure that carries no detail.
 */
package com.syvetor.weather.model;

public interface GeoCallback {

    void onSuccess(GeoResponse response);

    void onFailure();
}
