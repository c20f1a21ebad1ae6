/*
 * Static helpers for identifiers: a fresh random session id and the device id from CommonParams.
 */
package com.telmeno.core.base.utils;

import com.telmeno.core.base.AppContextHolder;
import com.telmeno.core.base.net.CommonParams;

import java.util.UUID;

/**
 * 标识：编号与设备号
 */
public final class CoreUtils {

    private CoreUtils() {
    }

    /** 新的唯一编号（每次调用都不同），用作一条统计或一批上报的编号 */
    public static String getSessionId() {
        return UUID.randomUUID().toString();
    }

    /**
     * Reads through CommonParams with the globally held context, synchronously on the calling
     * thread.
     */
    public static String getDeviceId() {
        return CommonParams.getDeviceId(AppContextHolder.getContext());
    }
}
