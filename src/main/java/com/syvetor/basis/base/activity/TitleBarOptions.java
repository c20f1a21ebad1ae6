/*
 * Immutable title-bar settings; create always turns the back button on, and the private
 * constructor allows no other combination.
 */
package com.syvetor.basis.base.activity;

/**
 * 标题栏设置
 */
public class TitleBarOptions {

    public final String title;
    public final boolean showBack;

    private TitleBarOptions(String title, boolean showBack) {
        this.title = title;
        this.showBack = showBack;
    }

    public static TitleBarOptions create(String title) {
        return new TitleBarOptions(title, true);
    }
}
