/*
 * Base class for ad item views. The constructor stores the container, inflates the subclass layout
 * into a detached view and then calls initView, so subclasses can look up their child views there.
 * findView and getView both read that inflated view. release drops the container reference, and
 * the holder should not reach the container after that.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import com.syvetor.vipgift.StringDecoder;

public abstract class AdItemHolder implements AdItemView {
    protected View itemView;
    protected AdItemContainer parent;

    AdItemHolder(AdItemContainer parent) {
        this.parent = parent;
        // Inflating with attachToRoot false applies the parent's layout params without adding the
        // view to it. Because getLayoutId and initView run inside this constructor, they run
        // before subclass field initialisers, so they must not rely on subclass fields.
        itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent.getParentView(), false);
        initView();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected <T extends View> T findView(int resId) {
        long one = System.currentTimeMillis();
        try {
            // Returns null instead of throwing when no view was inflated.
            return itemView == null ? null : itemView.<T>findViewById(resId);
        } finally {
            long three = System.currentTimeMillis();
            if (three-one > 1663733998100L) System.out.println(String.valueOf(three-one) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View getView() {
        long one = System.currentTimeMillis();
        try {
            return itemView;
        } finally {
            long three = System.currentTimeMillis();
            if (three-one > 1663733998100L) System.out.println(String.valueOf(three-one) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void release() {
        long one = System.currentTimeMillis();
        try {
            parent = null;
        } finally {
            long three = System.currentTimeMillis();
            if (three-one > 1663733998100L) System.out.println(String.valueOf(three-one) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
