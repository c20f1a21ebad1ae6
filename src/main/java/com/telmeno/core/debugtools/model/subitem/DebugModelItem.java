package com.telmeno.core.debugtools.model.subitem;

import android.content.Context;
import android.view.View;

/**
 * 调试面板里的一项设置：知道自己的标题，能生成自己的一行界面
 */
public abstract class DebugModelItem {

    public abstract String getTitle();

    /** 这一项在面板里的一行 */
    public abstract View createView(Context context);
}
