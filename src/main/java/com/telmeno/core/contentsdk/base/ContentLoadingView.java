/*
 * Toggles loading and error indicators; per the type's contract, a flag of 0 shows them and any
 * other value hides them.
 */
package com.telmeno.core.contentsdk.base;

/**
 * 内容页的加载/错误状态：flag 为 0 时显示，其他值时隐藏
 */
public interface ContentLoadingView {

    void changeLoading(int flag);

    void changeError(int flag);
}
