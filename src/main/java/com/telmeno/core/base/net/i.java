/*
 * Static, non-instantiable pass-throughs to CommonParams for the business server host and for
 * joining host, module name and path into a request URL.
 */
package com.telmeno.core.base.net;

/**
 * 短名字的地址工具（{@link CommonParams}）
 */
public final class i {

    private i() {
    }

    /** 拼接地址：服务器 / 模块名 / 路径 */
    public static String buildUrl(String host, String funName, String path) {
        return CommonParams.buildUrl(host, funName, path);
    }

    /** 业务接口服务器 */
    public static String getHost() {
        return CommonParams.getHost();
    }
}
