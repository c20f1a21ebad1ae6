/*
 * Fixed build constants for this module: application id, a release build type with DEBUG false,
 * and a version name with its matching integer code.
 */
package com.telmeno.core;

/**
 * 编译配置
 */
public final class SdkBuildInfo {
	public static final String APPLICATION_ID = "com.telmeno.core";
	public static final String BUILD_TYPE = "release";
	public static final boolean DEBUG = false;
	public static final String VERSION_NAME = "2.28.0.1";
	public static final int VERSION_CODE = 22801;
}
