package com.telmeno.core.debugtools.model.subitem;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * 生成“一个按钮”的调试项
 */
public class DebugModelItemButtonFac {

    public DebugModelItem a(MISettingButton setting) {
        return new DebugModelItemButton(setting);
    }

    /**
     * 按钮的标题与点击动作
     */
    public abstract static class MISettingButton {
        private final String title;

        public MISettingButton(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public abstract void onClick(Context context);
    }

    static class DebugModelItemButton extends DebugModelItem {
        private final MISettingButton setting;

        DebugModelItemButton(MISettingButton setting) {
            this.setting = setting;
        }

        @Override
        public String getTitle() {
            return setting.getTitle();
        }

        @Override
        public View createView(Context context) {
            LinearLayout row = DebugItemViews.row(context, "");
            Button button = new Button(context);
            button.setText(getTitle());
            button.setOnClickListener(v -> setting.onClick(v.getContext()));
            DebugItemViews.add(row, button);
            return row;
        }
    }
}
