/*
 * Compile-time build constants that mark this module as a non-debug release build with an
 * unspecified channel.
 */
package com.syvetor.syhsdk;

public final class SdkBuildConfig {
    public static final boolean IS_DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String SUFFIX = "";
    public static final int VERSION_CODE = 1030001;
    public static final String CHANNEL = "unspecified";
}
