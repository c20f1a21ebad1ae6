package com.telmeno.core.contentsdk.base.scene.xiaoman;

/**
 * 场景页面请求宿主做的事：关闭页面、显示标题
 */
public interface ExtraFunction {

    void onFinishActivity();

    void onReceivedTitle(String title);
}
