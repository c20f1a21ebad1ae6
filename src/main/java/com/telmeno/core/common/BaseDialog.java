/*
 * Dialog base that inflates an optional layout, tracks whether it is stopped, and manages a
 * separate loading dialog that is built lazily. onStart and onStop flip the stopped flag, and
 * showDialog checks it so no loading dialog opens after this dialog stops. show and dismiss catch
 * framework exceptions and log them through AppLogger. Subclasses can read contentView, supply
 * their own loading dialog by overriding createDialog, and query isDialogShowing.
 */
package com.telmeno.core.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;

import unnamed.AppLogger;
import unnamed.ProgressDialogHelper;

public class BaseDialog extends Dialog {


    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * False until onStop runs, and reset to false by onStart.
     */
    private boolean stopped;
    protected View contentView;
    protected Activity activity;
    /**
     * The loading dialog, separate from this dialog; null until the first showDialog call.
     */
    protected Dialog dialog;
    /**
     * Zero means onCreate inflates nothing and subclasses set content themselves.
     */
    private int layoutId;


    public BaseDialog(Context context) {
        // Defaults to the custom dialog style with no layout.
        this(context, R.style.SSdkCustomDialog, 0);
    }

    public BaseDialog(Context context, int layoutId) {
        this(context, R.style.SSdkCustomDialog, layoutId);
    }

    public BaseDialog(Context context, int theme, int layoutId) {
        super(context, theme);
        // A non-Activity context makes this cast throw. The Activity is later handed to
        // createDialog.
        this.activity = (Activity) context;
        this.layoutId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        if (layoutId > 0) {
            // Inflated with no parent, so the root's layout params are not applied.
            contentView = LayoutInflater.from(getContext()).inflate(layoutId, null);
            // Goes through the override below, which also records contentView.
            setContentView(contentView);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected boolean isStopped() {
        long startTime = System.currentTimeMillis();
        boolean result = stopped;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected void onStop() {
        long startTime = System.currentTimeMillis();
        // Once set, showDialog refuses to open the loading dialog.
        stopped = true;
        super.onStop();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onStart() {
        long startTime = System.currentTimeMillis();
        stopped = false;
        super.onStart();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public View getContentView() {
        long startTime = System.currentTimeMillis();
        View view = contentView;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public void setContentView(View view) {
        long startTime = System.currentTimeMillis();
        super.setContentView(view);
        // Keeps getContentView correct when content is set directly instead of through layoutId.
        this.contentView = view;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void dismiss() {
        long startTime = System.currentTimeMillis();
        try {
            super.dismiss();
        } catch (Exception e) {
            // Dismiss errors are logged with the throwable, while show errors below log only the
            // message.
            AppLogger.logThrowable(TAG, e);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void show() {
        long startTime = System.currentTimeMillis();
        try {
            super.show();
        } catch (Exception e) {
            AppLogger.debug(TAG, e.getMessage());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected boolean isDialogShowing() {
        long startTime = System.currentTimeMillis();
        // False until a loading dialog has been created.
        boolean showing = dialog != null && dialog.isShowing();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return showing;
    }

    /**
     * Shows the loading dialog unless this dialog has been stopped.
     */
    public void showDialog() {
        long startTime = System.currentTimeMillis();
        // A stopped dialog ignores the request.
        if (stopped) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733998273L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Built once and reused by later calls.
        if (dialog == null) {
            dialog = createDialog();
        }
        // Prevents a second show on an already visible loading dialog.
        if (!isDialogShowing()) {
            dialog.show();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hides the loading dialog if one was created.
     */
    public void dismissDialog() {
        long startTime = System.currentTimeMillis();
        if (dialog != null) {
            // Closes only the loading dialog; this dialog stays open and the instance is kept for
            // reuse.
            dialog.dismiss();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** Creates the loading dialog used by showDialog. */
    protected Dialog createDialog() {
        long startTime = System.currentTimeMillis();
        // Override to supply a different loading dialog; it is built with the Activity passed at
        // construction.
        AlertDialog progressDialog = ProgressDialogHelper.createProgressDialog(activity);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return progressDialog;
    }
}
