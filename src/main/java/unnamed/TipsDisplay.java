/*
 * Shows a short floating message over whichever activity is on top. show requests remote config
 * asynchronously. Only when the config's floating switch is on does it inflate a non-touchable
 * window near the top centre, holding the message (or the configured default) and the app icon. It
 * then posts a delayed dismiss after the configured number of seconds. One process-wide instance
 * holds the current view, so showing a new message first removes the previous one. Each call looks
 * up the window manager from the activity that is on top at that moment.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.telmeno.core.R;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.installReminder.data.ConfigData;
import com.telmeno.core.base.net.NetCallback;

public class TipsDisplay {


    /**
     * The view most recently added. It is replaced on each showView and removed from its window by
     * dismiss, but never set back to null.
     */
    private View floatingView;
    private final static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
    /**
     * The application context is kept so that the singleton does not hold a reference to an
     * activity.
     */
    private Context appContext;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile TipsDisplay instance;
    public static TipsDisplay getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        // The outer check avoids locking once the instance exists, and the inner check stops two
        // racing threads from both creating one. The context from the first call is the one used;
        // contexts passed in later calls are ignored.
        if (instance == null) {
            synchronized (TipsDisplay.class) {
                if (instance == null) {
                    instance = new TipsDisplay(context);
                }
            }
        }
        TipsDisplay result = instance;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1663733998114L) {
            System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    /**
     * Posted with a delay after a message is shown, so the window removes itself.
     */
    private Runnable dismissTask = ()-> {
        onDismissTimeout();
    };

    private void onDismissTimeout() {
        long startTime = System.currentTimeMillis();

        dismiss();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1663733998114L) {
            System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private TipsDisplay(Context context) {
        appContext = context.getApplicationContext();
    }

    public void show(String message) {
        long startTime = System.currentTimeMillis();

        // Nothing is shown until the config arrives, and a failed request shows nothing.
        ConfigFetcher.getInstance(appContext).requestConfig(new NetCallback() {
            @Override
            public void onFail(String s) {
                long startTime = System.currentTimeMillis();

                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1663733998114L) {
                    System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSuccess(Object configData) {
                long startTime = System.currentTimeMillis();

                // The callback result must be a ConfigData; any other type throws
                // ClassCastException.
                handleConfig((ConfigData) configData);
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1663733998114L) {
                    System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            public void handleConfig(ConfigData configData) {
                long startTime = System.currentTimeMillis();

                // When the switch is off, the message is dropped and no dismiss is scheduled.
                if (configData.isFloatingSwitch()) {
                    String displayContent;
                    // A non-empty message from the caller takes priority; a null or empty one
                    // falls back to the configured floating message.
                    if (TextUtils.isEmpty(message)) {
                        displayContent =  configData.getFloatingMsg();
                    } else {
                        displayContent = message;
                    }
                    showView(displayContent);
                    // Floating time is in seconds, so a value of 3 schedules the dismiss 3000 ms
                    // later.
                    ThreadUtils2.runOnUiThreadDelayed(dismissTask, configData.getFloatingTime() * 1000);
                }
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1663733998114L) {
                    System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1663733998114L) {
            System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void showView(String message) {
        long startTime = System.currentTimeMillis();

        // A message that is still empty, for example when the configured text is also empty, gets
        // a fallback text from the decoder.
        if (TextUtils.isEmpty(message)) {
            message = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // The previous floating view is removed first so that it is not left attached alongside
        // the new one.
        dismiss();
        // Inflated with no parent, because the window manager hosts the view rather than a view
        // group.
        floatingView = LayoutInflater.from(appContext).inflate(R.layout.ssdk_video_ad_floating_window, null);
        TextView tvMessage = floatingView.findViewById(R.id.tv_message);
        tvMessage.setText(message);
        int appIconResId = AppUtils2.getAppIconResId(appContext, appContext.getPackageName());
        ((ImageView) floatingView.findViewById(R.id.iv_app_icon)).setImageResource(appIconResId);
        WindowManager windowManager = getWindowManager();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // A transparent format keeps the areas outside the layout see-through. The flags stop the
        // window from taking focus or touches, so taps pass through to the activity below.
        layoutParams.format = PixelFormat.TRANSPARENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Placed 56 dp below the top edge and centred horizontally.
        layoutParams.y = UnitConverter.dpToPx(56.0F);
        layoutParams.gravity = Gravity.CENTER | Gravity.TOP;
        // Zero turns off the window's enter and exit animations.
        layoutParams.windowAnimations = 0;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        // An application window type attaches the window to the activity whose window manager adds
        // it.
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        floatingView.setLayoutParams(layoutParams);

        // addView can fail, for example with a null window manager when there is no top activity;
        // the failure is only printed and the message is not shown.
        try {
            windowManager.addView(floatingView, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1663733998114L) {
            System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void dismiss() {
        long startTime = System.currentTimeMillis();

        WindowManager windowManager = getWindowManager();
        // Removes the view only while it is still attached and a top activity exists; otherwise
        // the view is left as it is.
        if (floatingView != null && floatingView.getParent() != null && windowManager != null) {
            try {
                windowManager.removeView(floatingView);
            } catch (Exception e) {
                //ignore
            }
        }
        ThreadUtils2.removeMainCallbacks(this::dismiss);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1663733998114L) {
            System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private WindowManager getWindowManager() {
        long startTime = System.currentTimeMillis();
        // The top activity can differ between show and dismiss, and null is returned when there is
        // none.
        final Activity activity = AdCoreConfig.getTopActivity();
        WindowManager result;
        if (activity == null) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1663733998114L) {
                System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else {
            // The system service name comes from the decoder, and the result is cast to
            // WindowManager.
            result = (WindowManager) activity.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1663733998114L) {
            System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
