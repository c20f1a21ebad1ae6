package com.telmeno.core.contentsdk.base.model;

/**
 * 打开内容页的参数（由跳转协议的 JSON 解析而来）
 */
public class ContentParams {
    /** 内容配置 id */
    public String a;
    /** 会话 id */
    public String b;
    /** 标题 */
    public String c;
    /** 关闭时是否把应用的任务栈移回前台 */
    public boolean d;
}
