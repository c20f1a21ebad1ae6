/*
 * Declares the Xiaoman scene entry: build its fragment, open its page, and load its entrance
 * through a listener, plus a default provider. In the default, createFragment returns a new
 * SimpleXiaomanFragment on each call. The other two methods ignore their arguments. Each method
 * times itself and prints only when the elapsed time exceeds a fixed constant.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanEntranceListener;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanFragment;

public interface XiaomanSceneEntrance {
    /**
     * 创建小满的Fragment
     */
    XiaomanFragment createFragment();

    void startActivity(Context context);

    /**
     * The default implementation never invokes entranceListener, so a caller waiting on it gets no
     * callback.
     */
    void loadEntrance(Context activity, final XiaomanEntranceListener entranceListener);

    // 默认的空实现
    class DefaultXiaomanProvider implements XiaomanSceneEntrance {

        @Override
        public XiaomanFragment createFragment() {
            long startTimmer = System.currentTimeMillis();
            XiaomanFragment xiaomanFragment = new XiaomanFragment.SimpleXiaomanFragment();
            // costTime covers only the fragment construction between the two clock reads.
            long costTime = System.currentTimeMillis() - startTimmer;
            if (costTime > 1663733999734L) {
                System.out.println( costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return xiaomanFragment;
        }

        @Override
        public void startActivity(Context context) {
            long startTimmer = System.currentTimeMillis();
            long costTime = System.currentTimeMillis() - startTimmer;
            if (costTime > 1663733999734L) {
                System.out.println( costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void loadEntrance(Context activity, XiaomanEntranceListener entranceListener) {
            long startTimmer = System.currentTimeMillis();
            long costTime = System.currentTimeMillis() - startTimmer;
            if (costTime > 1663733999734L) {
                System.out.println( costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
