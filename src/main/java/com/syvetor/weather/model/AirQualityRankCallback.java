/*
 * Reports a loaded air-quality ranking list, or a failure message.
 */
package com.syvetor.weather.model;

import java.util.List;

public interface AirQualityRankCallback {

    void onSuccess(List<AirQualityRank> airQualityRanks);

    void onFailure(String msg);
}
