package com.telmeno.core.debugtools.model.subitem;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 生成“显示一个值，按钮打开输入框修改”的调试项
 */
public class DebugModelItemEditFac {

    public DebugModelItem b(DebugModelItemEdit.ISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    public static DebugModelItem a(DebugModelItemEdit.JumpTestISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    /**
     * 可编辑的值
     */
    public static class DebugModelItemEdit extends DebugModelItem {
        private final ISettingEdit setting;

        DebugModelItemEdit(ISettingEdit setting) {
            this.setting = setting;
        }

        @Override
        public String getTitle() {
            return setting.showTitle();
        }

        @Override
        public View createView(Context context) {
            LinearLayout row = DebugItemViews.row(context, getTitle());
            TextView value = DebugItemViews.value(context, setting.defaultValue());
            DebugItemViews.add(row, value);
            Button button = new Button(context);
            button.setText(setting.rightButtonShow());
            button.setOnClickListener(v -> showEditDialog(v.getContext(), value));
            row.addView(button);
            return row;
        }

        private void showEditDialog(Context context, TextView valueView) {
            EditText input = new EditText(context);
            input.setText(valueView.getText());
            new AlertDialog.Builder(context)
                    .setTitle(setting.editDialogTitleShow())
                    .setView(input)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        String text = input.getText().toString();
                        if (setting.onChangeValue(context, text)) {
                            valueView.setText(text);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }

        /**
         * 编辑项的内容；onChangeValue 返回 true 表示接受新值
         */
        public interface ISettingEdit {
            String showTitle();

            String editDialogTitleShow();

            String rightButtonShow();

            String defaultValue();

            boolean onChangeValue(Context context, String value);
        }

        /**
         * 文字都在构造时给出的编辑项，只需实现 onChangeValue
         */
        public abstract static class JumpTestISettingEdit implements ISettingEdit {
            private final String defaultValue;
            private final String title;
            private final String dialogTitle;
            private final String buttonText;

            public JumpTestISettingEdit(String defaultValue, String title, String dialogTitle, String buttonText) {
                this.defaultValue = defaultValue;
                this.title = title;
                this.dialogTitle = dialogTitle;
                this.buttonText = buttonText;
            }

            @Override
            public String showTitle() {
                return title;
            }

            @Override
            public String editDialogTitleShow() {
                return dialogTitle;
            }

            @Override
            public String rightButtonShow() {
                return buttonText;
            }

            @Override
            public String defaultValue() {
                return defaultValue;
            }
        }
    }
}
