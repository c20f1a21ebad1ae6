/*
 * Compile-time constants for the crash-report module's release build: the debug flag is off, plus
 * the application id, version code and channel.
 */
package com.syvetor.bugly;

public final class BuglyBuildConfig {

  public static final boolean debug = false;

  public static final String applicationId = "com.syvetor.bugly";

  public static final String buildType = "release";

  public static final int versionCode = 1000002;

  public static final String channel = "unspecified";
}
