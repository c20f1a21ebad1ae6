/*
 * A content page that lets its host supply the view used to show its loading and error states.
 */
package com.telmeno.core.contentsdk.base;

/**
 * 可以把加载/错误状态交给宿主显示的内容页
 */
public interface BaseFragment2 {

    void setLoading(ContentLoadingView loadingView);
}
