/*
 * Helpers that show, hide or detach a View and accept null. Each returns early when the view is
 * null or already in the target state, so no redundant setVisibility or removeView call is made.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;

public class ViewVisibilityUtils {

    public static void showView(View view) {
        long startTime = System.currentTimeMillis();
        try {
            if (view == null || view.getVisibility() == View.VISIBLE) return;

            view.setVisibility(View.VISIBLE);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733998243L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static void hideView(View view) {
        long startTime = System.currentTimeMillis();
        try {
            // Uses GONE rather than INVISIBLE, so the hidden view also stops taking layout space.
            if (view == null || view.getVisibility() == View.GONE) return;

            view.setVisibility(View.GONE);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733998243L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static void detachView(View view) {
        long startTime = System.currentTimeMillis();
        try {
            // A view without a parent is left alone. The cast below expects the parent to be a
            // ViewGroup, as it is for views inside a layout.
            if (view == null || view.getParent() == null) return;
            ((ViewGroup) view.getParent()).removeView(view);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733998243L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
