/*
 * Replaces the handler held inside a Toast's internal object with a HandlerProxy around it, so
 * exceptions thrown while that handler processes messages are caught and printed instead of
 * propagating.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;

public class ToastHookCompat extends Toast {
    private static Field tnField;
    private static Field handlerField;
    static {
        // Both fields are looked up reflectively once, at class load; if the lookup fails they
        // stay null.
        try {
            tnField = Toast.class.getDeclaredField(StringDecoder.decode(new byte[] {}, new byte[] {}));
            tnField.setAccessible(true);
            handlerField = tnField.getType().getDeclaredField(StringDecoder.decode(new byte[] {}, new byte[] {}));
            handlerField.setAccessible(true);
        } catch (Exception e) {
        }
    }

    public ToastHookCompat(Context context) {
        super(context);
    }

    public static void hook(Toast toast) {
        long jvmt = System.currentTimeMillis();
        try {
            // With null fields this throws; the catch below prints the exception and leaves the
            // toast unchanged.
            Object tn = tnField.get(toast);
            Handler preHandler = (Handler) handlerField.get(tn);
            handlerField.set(tn, new HandlerProxy(preHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long jvmt2 = System.currentTimeMillis() -jvmt;
        if (jvmt2 > 1663733998467L) {
            System.out.println(jvmt2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
