package com.telmeno.core.base.common;

/**
 * 承载网页的界面
 */
public interface WebContainer {

    /** 关闭网页所在的界面 */
    void close();
}
