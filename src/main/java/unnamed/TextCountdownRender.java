/*
 * Writes the remaining seconds into the weakly held TextView through a format string, and hides
 * the view once the count goes negative.
 */
package unnamed;

import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

public class TextCountdownRender extends BaseCountdownRenderer {
    public TextCountdownRender(TextView textView) {
        super(textView);
    }

    @Override
    public void render(int waitSecond) {
        long __methodStartTime__ = System.currentTimeMillis();
        TextView textView = getTextView();
        if (textView != null) {
            textView.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), waitSecond));
        }
        // The text is set before this check, so the final negative value is written first and then
        // the view is hidden.
        if (waitSecond < 0) {
            ViewVisibilityUtils.hideView(textView);
        }
        long __methodCost__ = System.currentTimeMillis() - __methodStartTime__;
        if (__methodCost__ > 1663733998175L)
            System.out.println(__methodCost__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
