package com.telmeno.core.debugtools;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telmeno.core.R;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 调试面板：每组设置一个标题，下面是它的各项
 */
public class DebugToolsActivity extends Activity {

    private static volatile List<DebugModel> pendingModels = Collections.emptyList();

    static void setModels(List<DebugModel> models) {
        pendingModels = new ArrayList<>(models);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.core_debug_title);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        for (DebugModel model : pendingModels) {
            TextView header = new TextView(this);
            header.setText(model.getTitle());
            header.setTextAppearance(android.R.style.TextAppearance_Medium);
            int padding = getResources().getDimensionPixelSize(R.dimen.core_debug_item_padding);
            header.setPadding(padding, padding * 2, padding, padding);
            DebugModel.OnTitleClick onTitleClick = model.getOnTitleClick();
            if (onTitleClick != null) {
                header.setOnClickListener(v -> onTitleClick.onClick());
            }
            content.addView(header);
            for (DebugModelItem item : model.getItems()) {
                content.addView(item.createView(this));
            }
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(content);
        setContentView(scroll);
    }
}
