package com.telmeno.core.debugtools.model.subitem;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

/**
 * 生成“从几个值里选一个”的调试项
 */
public class DebugModelItemChangeFac {

    public <T> DebugModelItem b(DebugModelItemChange.ISettingChange<T> setting) {
        return new DebugModelItemChange<>(setting);
    }

    /**
     * 可选值：点击打开列表，选中后交给 onChangeValue
     */
    public static class DebugModelItemChange<T> extends DebugModelItem {
        private final ISettingChange<T> setting;

        DebugModelItemChange(ISettingChange<T> setting) {
            this.setting = setting;
        }

        @Override
        public String getTitle() {
            return setting.showTitle();
        }

        @Override
        public View createView(Context context) {
            LinearLayout row = DebugItemViews.row(context, getTitle());
            DebugItemViews.add(row, DebugItemViews.value(context, setting.defaultChange()));
            row.setOnClickListener(v -> showChoices(v.getContext()));
            return row;
        }

        private void showChoices(Context context) {
            final List<ExpandItem<T>> choices = setting.defaultValue();
            String[] names = new String[choices.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = choices.get(i).showTitle();
            }
            new AlertDialog.Builder(context)
                    .setTitle(setting.changePageTitle())
                    .setItems(names, (dialog, which) -> setting.onChangeValue(context, choices.get(which)))
                    .show();
        }

        /**
         * 可选值的内容
         */
        public interface ISettingChange<T> {
            String showTitle();

            String changePageTitle();

            /** 当前值的说明 */
            String defaultChange();

            /** 可选的值 */
            List<ExpandItem<T>> defaultValue();

            void onChangeValue(Context context, ExpandItem<T> item);
        }
    }
}
