/*
 * Wraps a Handler so that each message it handles is forwarded to the wrapped handler, with any
 * Exception caught and printed.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syvetor.vipgift.StringDecoder;

public class HandlerProxy extends Handler {
    private Handler target;

    public HandlerProxy(Handler target) {
        this.target = target;
    }

    @Override
    public void handleMessage(Message msg) {
        long jvmt = System.currentTimeMillis();
        // Throwables that are not Exceptions, such as Errors, still propagate.
        try {
            // 吞噬掉异常
            target.handleMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long jvmt2 = System.currentTimeMillis() -jvmt;
        if (jvmt2 > 1663733998467L) {
            System.out.println(jvmt2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
