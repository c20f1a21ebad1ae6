/*
 * Declares a content item that extends ContentBase with a listener, a visibility switch and a
 * Fragment factory, and nests FragmentContentItem, a minimal implementation. That implementation
 * keeps no state: each createFragment call returns a new empty Fragment, getType always reports
 * UNKNOWN, and the listener, visibility and release calls do nothing beyond the shared timing
 * check.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentBase;
import com.telmeno.core.contentsdk.base.ContentType;

public interface ContentItem extends ContentBase {

    void setContentListener(ItemListener listener);

    void setVisible(boolean visible);


    Fragment createFragment();

    /**
     * Final and stateless, so instances are interchangeable. Callers that branch on getType will
     * treat it as an unknown kind of content.
     */
    final class FragmentContentItem implements ContentItem {

        @Override
        public Fragment createFragment() {
            long startInvokeInMills = System.currentTimeMillis();
            // A plain Fragment with no arguments. Two calls give two distinct instances.
            Fragment fragment = new Fragment();
            	  long endInvokeInMills = System.currentTimeMillis();
 			 long cost = endInvokeInMills - startInvokeInMills;
 			  if (cost > 1663733999746L) {
 			  System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
 			  }
            return fragment;
        }

        @Override
        public void setContentListener(ItemListener listener) {
            // The listener is dropped, so this class never delivers any item events to it.
            long startInvokeInMills = System.currentTimeMillis();
            	  long endInvokeInMills = System.currentTimeMillis();
 			 long cost = endInvokeInMills - startInvokeInMills;
 			  if (cost > 1663733999746L) {
 			  System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
 			  }
        }

        @Override
        public ContentType getType() {
            long startInvokeInMills = System.currentTimeMillis();
            ContentType type = ContentType.UNKNOWN;
            	  long endInvokeInMills = System.currentTimeMillis();
 			 long cost = endInvokeInMills - startInvokeInMills;
 			  if (cost > 1663733999746L) {
 			  System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
 			  }
            return type;
        }

        @Override
        public void release() {
            // Nothing is held, so release has nothing to free and may be called any number of
            // times.
            long startInvokeInMills = System.currentTimeMillis();
            	  long endInvokeInMills = System.currentTimeMillis();
 			 long cost = endInvokeInMills - startInvokeInMills;
 			  if (cost > 1663733999746L) {
 			  System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
 			  }
        }

        @Override
        public void setVisible(boolean visible) {
            long startInvokeInMills = System.currentTimeMillis();
            	  long endInvokeInMills = System.currentTimeMillis();
 			 long cost = endInvokeInMills - startInvokeInMills;
 			  if (cost > 1663733999746L) {
 			  System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
 			  }
        }
    }
}
