package com.telmeno.core.debugtools.model.subitem;

/**
 * 可选值列表里的一项：显示的名字与它代表的值
 */
public interface ExpandItem<T> {

    String showTitle();

    T data();
}
