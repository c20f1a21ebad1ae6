/*
 * Contract for passing one named event and its JSON properties on to an outside analytics service;
 * implementations decide how the upload happens.
 */
package com.telmeno.core.base.common.statistics;

import android.content.Context;

import org.json.JSONObject;

/**
 * 把事件转发给第三方统计
 */
public interface IThirdPartyStatistics {

    void execUpload(Context context, String eventKey, JSONObject properties);
}
