/*
 * Compile-time constants for the basis module's release build: the debug flag, application id,
 * version code and channel, plus base URLs for the official site, the dev, test and pre API hosts,
 * a pre pay host and a gift test host.
 */
package com.syvetor.basis;

public final class BasisBuildConfig {
  public static final boolean debug = false;

  public static final String applicationId = "com.syvetor.basis";

  public static final String buildType = "release";

  public static final String devApiUrl = "http://dev.api-host.example/";

  public static final int versionCode = 1000613;

  public static final String channel = "unspecified";

  public static final String officialUrl = "https://www.company.example/";

  public static final String preApiUrl = "http://pre.api-host.example/";

  public static final String prePayUrl = "https://pre.mall.example/";

  public static final String emptyString = "";

  public static final String testApiUrl = "http://test.api-host.example/";

  public static final String vipGiftTestUrl = "http://test.shop.mall.example/";
}
