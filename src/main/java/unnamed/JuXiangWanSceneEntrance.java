/*
 * Declares the JuXiangWan scene entry, which opens a page with a label parameter or shows a wall,
 * reporting through a listener, plus a default provider. The default's two methods never use their
 * arguments or call the listener.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.scene.integral.jxw.JuXiangWanLabel;
import com.telmeno.core.contentsdk.base.scene.integral.jxw.JuXiangWanListener;

public interface JuXiangWanSceneEntrance {

    void startActivity(Activity activity, JuXiangWanLabel jxwParam, JuXiangWanListener listener);

    void showWall(Activity activity, JuXiangWanListener listener);

    // 默认的空实现
    class DefaultJuXiangWanProvider implements JuXiangWanSceneEntrance {

        @Override
        public void startActivity(Activity activity, JuXiangWanLabel jxwParam, JuXiangWanListener listener) {
            // costTime is the gap between two back-to-back clock reads, and the line below prints
            // only when that gap exceeds the fixed constant.
            long startTimmer = System.currentTimeMillis();
            long costTime = System.currentTimeMillis() - startTimmer;
            if (costTime > 1663733999747L) {
                System.out.println( costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void showWall(Activity activity, JuXiangWanListener listener) {
            long startTimmer = System.currentTimeMillis();
            long costTime = System.currentTimeMillis() - startTimmer;
            if (costTime > 1663733999747L) {
                System.out.println( costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
