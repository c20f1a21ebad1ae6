package com.telmeno.core.debugtools.model.subitem;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.telmeno.core.R;

/**
 * 生成“显示一个值，点击复制”的调试项
 */
public class DebugModelItemCopyFac {

    public DebugModelItem b(DebugModelItemCopy.ISettingCopy setting) {
        return new DebugModelItemCopy(setting);
    }

    /**
     * 显示一个值，点击复制到剪贴板
     */
    public static class DebugModelItemCopy extends DebugModelItem {
        private final ISettingCopy setting;

        DebugModelItemCopy(ISettingCopy setting) {
            this.setting = setting;
        }

        @Override
        public String getTitle() {
            return setting.showTitle();
        }

        public String getValue() {
            return setting.defaultValue();
        }

        @Override
        public View createView(Context context) {
            LinearLayout row = DebugItemViews.row(context, getTitle());
            DebugItemViews.add(row, DebugItemViews.value(context, getValue()));
            row.setOnClickListener(v -> copy(v.getContext()));
            return row;
        }

        /** 把值复制到剪贴板 */
        public void copy(Context context) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard == null) {
                return;
            }
            clipboard.setPrimaryClip(ClipData.newPlainText(getTitle(), getValue()));
            Toast.makeText(context, R.string.core_debug_copied, Toast.LENGTH_SHORT).show();
        }

        /**
         * 这一项的内容
         */
        public interface ISettingCopy {
            String showTitle();

            String defaultValue();
        }
    }
}
