/*
 * Base for countdown renderers that holds the target TextView only through a weak reference, so a
 * renderer does not keep a discarded view alive. Subclasses reach the view through getTextView.
 */
package unnamed;

import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

import java.lang.ref.WeakReference;

public abstract class BaseCountdownRenderer implements CountdownRender {
    private WeakReference<TextView> mCountdownTvRef;

    public BaseCountdownRenderer(TextView textView) {
        if (textView != null) {
            mCountdownTvRef = new WeakReference<>(textView);
        }
    }

    protected TextView getTextView(){
        long __methodStartTime__ = System.currentTimeMillis();
        // Null both when no view was given and when the view has been garbage collected, so
        // callers must check.
        TextView __methodReturnValue__ = mCountdownTvRef == null ? null : mCountdownTvRef.get();
        long __methodCost__ = System.currentTimeMillis() - __methodStartTime__;
        if (__methodCost__ > 1663733998175L)
            System.out.println(__methodCost__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return __methodReturnValue__;
    }
}
