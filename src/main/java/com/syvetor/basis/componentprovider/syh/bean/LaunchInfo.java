package com.syvetor.basis.componentprovider.syh.bean;

/**
 * 交给平台处理的一次启动请求
 */
public class LaunchInfo {
}
