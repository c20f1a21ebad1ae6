package com.telmeno.core.debugtools;

import android.content.Context;
import android.content.Intent;

import com.telmeno.core.debugtools.model.DebugModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 调试面板的构建器：加入若干组设置，{@link #show()} 打开面板
 */
public final class b {

    private final Context context;
    private final List<DebugModel> models = new ArrayList<>();

    private b(Context context) {
        this.context = context;
    }

    public static b a(Context context) {
        return new b(context);
    }

    public b a(DebugModel model) {
        if (model != null) {
            models.add(model);
        }
        return this;
    }

    /** 打开调试面板，显示加入的各组设置 */
    public void show() {
        DebugToolsActivity.setModels(models);
        Intent intent = new Intent(context, DebugToolsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
