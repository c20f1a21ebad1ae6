/*
 * Shows text in one shared Toast that is reused across calls, so a new message replaces the
 * current text instead of queuing another toast. showText and showTextDuration switch to the UI
 * thread through ThreadUtils2. They create the cached toast from the application context on first
 * use and apply ToastHookCompat only on API 25. makeToast and makeToastFromRes instead return a
 * fresh, unshown toast on each call, hooked on API 25.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;

public class ToastUtils2 {
    /**
     * Its duration is fixed by whichever show method creates it first.
     */
    private static Toast cachedToast;

    public static void showText(final Context context, final String text) {
        long jvmt = System.currentTimeMillis();
        ThreadUtils2.runOnUiThread(new Runnable() {
            public void run() {
                long jvmt = System.currentTimeMillis();
                if (cachedToast == null) {
                    synchronized (ToastUtils2.class) {
                        if (cachedToast == null) {
                            // Using the application context keeps the long-lived cached toast from
                            // holding on to an activity passed in as context.
                            cachedToast = Toast.makeText(context.getApplicationContext(), "",
                                    Toast.LENGTH_LONG);
                            // The hook is applied only on Android 7.1 (API 25); other versions get
                            // the plain toast.
                            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                                ToastHookCompat.hook(cachedToast);
                            }
                        }
                    }
                }

                cachedToast.setText(text);
                cachedToast.show();
                long jvmt2 = System.currentTimeMillis() -jvmt;
                if (jvmt2 > 1663733998467L) {
                    System.out.println(jvmt2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        }, false);
        long jvmt3 = System.currentTimeMillis() -jvmt;
        if (jvmt3 > 1663733998468L) {
            System.out.println(jvmt3 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static void showTextDuration(final Context context, final String text, final boolean longDuration) {
        long jvmt = System.currentTimeMillis();
        ThreadUtils2.runOnUiThread(new Runnable() {
            public void run() {
                long jvmt = System.currentTimeMillis();
                if (cachedToast == null) {    //懒汉模式
                    synchronized (ToastUtils2.class) {
                        if (cachedToast == null) {
                            // Example: if showTextDuration(ctx, "a", false) runs first, the toast
                            // is short, and every later showText or showTextDuration(..., true)
                            // reuses that short toast; longDuration matters only when the toast is
                            // first created.
                            cachedToast = Toast.makeText(context.getApplicationContext(), "", longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                                ToastHookCompat.hook(cachedToast);
                            }
                        }
                    }
                }

                cachedToast.setText(text);
                cachedToast.show();
                long jvmt2 = System.currentTimeMillis() -jvmt;
                if (jvmt2 > 1663733998467L) {
                    System.out.println(jvmt2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        }, false);
        long jvmt3 = System.currentTimeMillis() -jvmt;
        if (jvmt3 > 1663733998468L) {
            System.out.println(jvmt3 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static Toast makeToast(Context context, CharSequence text, int duration) {
        long jvmt = System.currentTimeMillis();
        // A new toast on each call, not cached; the caller must call show.
        Toast toast = Toast.makeText(context, text, duration);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            ToastHookCompat.hook(toast);
        }
        long jvmt2 = System.currentTimeMillis() -jvmt;
        if (jvmt2 > 1663733998468L) {
            System.out.println(jvmt2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return toast;
    }

    public static Toast makeToastFromRes(Context context, int resId, int duration) {
        long jvmt = System.currentTimeMillis();
        // The resource text is resolved through the context's resources, so an unknown resId
        // throws Resources.NotFoundException before any toast is made.
        Toast result = makeToast(context, context.getResources().getText(resId), duration);
        long jvmt2 = System.currentTimeMillis() -jvmt;
        if (jvmt2 > 1663733998468L) {
            System.out.println(jvmt2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }


}
