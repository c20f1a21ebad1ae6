package com.telmeno.core.debugtools.model.subitem;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

/**
 * 生成“开关”的调试项
 */
public class DebugModelItemSwitchFac {

    public DebugModelItem b(DebugModelItemSwitch.ISettingSwitch setting) {
        return new DebugModelItemSwitch(setting);
    }

    /**
     * 一个开关：初值、能否拨动、拨动后的动作
     */
    public static class DebugModelItemSwitch extends DebugModelItem {
        private final ISettingSwitch setting;

        DebugModelItemSwitch(ISettingSwitch setting) {
            this.setting = setting;
        }

        @Override
        public String getTitle() {
            return setting.showTitle();
        }

        @Override
        public View createView(Context context) {
            LinearLayout row = DebugItemViews.row(context, getTitle());
            Switch toggle = new Switch(context);
            toggle.setChecked(setting.defaultValue());
            toggle.setEnabled(setting.canClick());
            toggle.setOnCheckedChangeListener((button, checked) -> setting.onChangeValue(button.getContext(), checked));
            row.addView(toggle);
            return row;
        }

        /**
         * 开关的内容
         */
        public interface ISettingSwitch {
            String showTitle();

            boolean defaultValue();

            void onChangeValue(Context context, boolean value);

            boolean canClick();
        }
    }
}
