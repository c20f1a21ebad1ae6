package com.telmeno.core.debugtools.model;

import android.content.Context;

import com.telmeno.core.debugtools.model.subitem.DebugModelItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 调试面板里的一组设置：标题与若干项；可以带一个点击标题时的动作
 */
public class DebugModel {

    private final Context context;
    private final String title;
    private final OnTitleClick onTitleClick;
    private final List<DebugModelItem> items = new ArrayList<>();

    private DebugModel(Context context, String title, OnTitleClick onTitleClick) {
        this.context = context;
        this.title = title;
        this.onTitleClick = onTitleClick;
    }

    public static DebugModel newDebugModel(Context context, String title) {
        return new DebugModel(context, title, null);
    }

    public static DebugModel newDebugModel(Context context, String title, OnTitleClick onTitleClick) {
        return new DebugModel(context, title, onTitleClick);
    }

    public DebugModel appendItem(DebugModelItem item) {
        if (item != null) {
            items.add(item);
        }
        return this;
    }

    public Context getContext() {
        return context;
    }

    public String getTitle() {
        return title;
    }

    public OnTitleClick getOnTitleClick() {
        return onTitleClick;
    }

    public List<DebugModelItem> getItems() {
        return Collections.unmodifiableList(items);
    }

    /**
     * 点击一组设置的标题
     */
    public interface OnTitleClick {
        void onClick();
    }
}
