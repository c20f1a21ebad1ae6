/*
 * Holds fixed build values for the push module: application id, build type, debug flag and
 * version.
 */
package com.syvetor.vipgift.push;

/**
 * 推送项目构建常量
 *
 */
public final class PushConstants {
    public static final String APPLICATION_ID = "com.syvetor.vipgift.push";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 1000004;
    public static final String VERSION_NAME = "1.0.0.4-releases";
}
