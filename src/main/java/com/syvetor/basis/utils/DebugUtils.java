/*
 * Decides debug mode from two build-time flags and picks the server environment from it. Release
 * builds are fixed to ENV_RELEASE; debug builds read a stored choice from PreferenceStore that
 * defaults to ENV_TEST.
 */
package com.syvetor.basis.utils;

import com.syvetor.basis.BasisBuildConfig;
import com.syvetor.basis.net.NetUtils;
import com.syvetor.vipgift.AppConstants;

/**
 * 调试模式与服务器环境
 */
public final class DebugUtils {

    private static final String KEY_ENVIRONMENT = "debug_server_env";

    /** 请求签名密钥不在恢复的源码中 */
    private static final String SIGN_KEY = "";

    private DebugUtils() {
    }

    public static boolean isDebug() {
        // Either flag being true is enough to count as debug.
        return AppConstants.DEBUG || BasisBuildConfig.debug;
    }

    /**
     * 当前服务器环境：正式包固定为正式环境，调试包可在调试菜单中切换（默认测试环境）
     */
    public static int getEnvironment() {
        if (!isDebug()) {
            return NetUtils.ENV_RELEASE;
        }
        return PreferenceStore.getInstance().getInt(KEY_ENVIRONMENT, NetUtils.ENV_TEST);
    }

    public static String getSignKey() {
        return SIGN_KEY;
    }
}
