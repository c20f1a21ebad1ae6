/*
 * Builds a GradientDrawable with the same radius on all four corners, either filled with the
 * colour or transparent with a coloured outline.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;

import com.syvetor.vipgift.StringDecoder;

public class RoundDrawableUtils {
    public static GradientDrawable createRoundedDrawable(int radius, int color, boolean soild, int strokeWidth) {
        long endTime;
        long startTime = System.currentTimeMillis();
        // setCornerRadii takes four x/y pairs (top-left, top-right, bottom-right, bottom-left), so
        // all eight entries get the radius; a radius of 12 gives 12 on every corner.
        float[] radii = new float[8];
        float f = (float) radius;
        radii[0] = f;
        radii[1] = f;
        radii[2] = f;
        radii[3] = f;
        radii[4] = f;
        radii[5] = f;
        radii[6] = f;
        radii[7] = f;
        GradientDrawable fillPaint = new GradientDrawable();
        fillPaint.setCornerRadii(radii);
        // Solid mode fills with the colour and uses a zero-width stroke. Outline mode fills with
        // 0, which is fully transparent, and draws a stroke of strokeWidth in the colour.
        if (soild) {
            fillPaint.setColor(color);
            fillPaint.setStroke(0, color);
        } else {
            fillPaint.setColor(0);
            fillPaint.setStroke(strokeWidth, color);
        }
        endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1663733999056L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fillPaint;
    }
}
