/*
 * AlertDialog with a custom style that swaps in its own spinner layout once it is created.
 */
package com.telmeno.core.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import com.telmeno.core.R;

/**
 * 加载中的转圈对话框
 */
public class ProgressDialog extends AlertDialog {

    public ProgressDialog(Context context) {
        super(context, R.style.SSdkCustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, so this layout replaces the AlertDialog's default content.
        setContentView(R.layout.core_progress_dialog);
    }
}
