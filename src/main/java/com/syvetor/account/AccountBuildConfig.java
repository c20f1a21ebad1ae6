/*
 * Compile-time constants for the account module's release build: the debug flag is off, plus the
 * application id, version code and channel.
 */
package com.syvetor.account;

public final class AccountBuildConfig {

  public static final boolean debug = false;

  public static final String applicationId = "com.syvetor.account";

  public static final String buildType = "release";

  public static final int versionCode = 1010000;

  public static final String channel = "unspecified";
}
