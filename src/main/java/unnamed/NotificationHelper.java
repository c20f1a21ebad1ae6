/*
 * Reports whether the app may post notifications and opens a system screen where the user can
 * change that. isNotificationEnabled picks its check by SDK level: below 19 it returns true
 * outright, 19 to 23 reads an op code from AppOpsManager by reflection and asks for the app's
 * mode, and 24 and up asks NotificationManagerCompat. openNotificationSettings builds an Intent
 * whose action, data and extras depend on isSpecialModel and the SDK level, then starts it as a
 * new task. The only shared state is two static strings resolved once at class load, and each
 * method prints its elapsed time when it passes a fixed threshold.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationHelper {

    /**
     * Name of the AppOpsManager method looked up by getMethod in isNotificationEnabled, resolved
     * once when the class loads.
     */
    private static final String checkOpName = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Name of the AppOpsManager field looked up by getDeclaredField in isNotificationEnabled.
     */
    private static final String opFieldName = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 判断通知是否开启
     */
    public static boolean isNotificationEnabled(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        int sdkInt = Build.VERSION.SDK_INT;
        // Below API 19 no check is made and notifications are reported as enabled.
        if (sdkInt < 19) {
            // Elapsed time since entry is printed only above the fixed threshold; every return
            // path in this class repeats this step before returning.
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1663733998243L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        {
            if (Build.VERSION.SDK_INT < 24) {
                // The result is cast to AppOpsManager, so the decoded service name must resolve to
                // that service or the cast throws outside the try.
                AppOpsManager mAppOps = (AppOpsManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                ApplicationInfo appInfo = context.getApplicationInfo();
                String pkg = context.getApplicationContext().getPackageName();
                int uid = appInfo.uid;
                try {
                    // Class.forName on the class's own name yields the same Class object as
                    // AppOpsManager.class.
                    Class appOpsClass = Class.forName(AppOpsManager.class.getName());
                    // getMethod needs a public method with parameters (int, int, String); if none
                    // matches it throws, and the catch returns false.
                    Method checkOpNoThrowMethod = appOpsClass.getMethod(checkOpName, Integer.TYPE, Integer.TYPE, String.class);
                    Field opPostNotificationValue = appOpsClass.getDeclaredField(opFieldName);
                    // Passing Integer.class as the target only works if the field is static, where
                    // the argument is ignored; otherwise get throws and the catch returns false.
                    int value = (Integer) opPostNotificationValue.get(Integer.class);
                    // Calls the looked-up method on mAppOps with the op code, the app's uid and
                    // its package name, and unboxes the Integer it returns.
                    int result = (Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg);
                    // Only MODE_ALLOWED counts as enabled; every other mode the call returns is
                    // reported as disabled.
                    boolean z1 = result == AppOpsManager.MODE_ALLOWED;
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1663733998243L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return z1;
                } catch (Exception e) {
                    // Any reflection or invocation failure is printed and reported as
                    // notifications disabled.
                    e.printStackTrace();
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1663733998243L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
            } else {
                // From API 24 the library check is used and no reflection is needed.
                NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
                boolean z2 = notificationManagerCompat.areNotificationsEnabled();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1663733998243L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return z2;
            }
        }
    }

    /**
     * 打开通知设置
     */
    public static void openNotificationSettings(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        Intent intent = new Intent();
        // Without NEW_TASK, starting an activity from a non-Activity context throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The model check comes first, so a matching model takes this branch at any SDK level.
        if (NotificationHelper.isSpecialModel()) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT >= 26) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT > 21) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        }
        // startActivity is not wrapped here, so an ActivityNotFoundException for an unhandled
        // intent reaches the caller.
        context.startActivity(intent);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1663733998243L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断是否为特殊机型
     */
    public static boolean isSpecialModel() {
        long currentTimeMillis = System.currentTimeMillis();
        // Exact, case-sensitive match of the decoded string against Build.MODEL; any other model
        // returns false.
        boolean z = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MODEL);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1663733998243L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

}
