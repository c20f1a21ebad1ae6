package com.hh.dsfgg;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.hh.dsfgg";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 1030005;

  public static final String FLAVOR = "unspecified";
}
