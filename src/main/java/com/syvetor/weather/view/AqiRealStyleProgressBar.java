/*
 * Draws a 270° gauge made of a base ring that opens at the bottom, major and minor ticks, a
 * gradient progress arc, two rings of text labels, and bright wedges that follow the end of the
 * arc. setProgress maps a value through a piecewise scale to a sweep angle, stores it and
 * invalidates. onDraw then paints the layers in a fixed order. The center point and all shaders
 * are built once, in the first onMeasure, so drawing needs a measure pass first and the geometry
 * does not follow later size changes.
 */
package com.syvetor.weather.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.vipgift.StringDecoder;

import unnamed.FontScaleStorage;

public class AqiRealStyleProgressBar extends View {

    private Paint basePaint;
    private Paint progressPaint;
    private Paint progressHighlightPaint;
    private Paint labelPaint;
    private Paint valuePaint;
    private Paint arcPaint;
    private Paint tickPaint;
    private Paint minorTickPaint;
    /**
     * Gauge center in view pixels. It stays null until the first onMeasure, which also uses that
     * null as the signal to build the shaders only once.
     */
    private PointF center;
    /**
     * Text size of the outer value labels: 12sp times the stored font scale. The inner scale
     * labels keep plain 12sp.
     */
    private int scaledTextSize;

    /**
     * Both are built in onMeasure and swapped into arcPaint by drawGradientArc, one for each wedge
     * it paints.
     */
    private LinearGradient arcLinearShader;
    private RadialGradient arcRadialShader;

    /**
     * These color and position arrays are handed to the sweep, linear and radial gradients when
     * onMeasure builds them; the positions are stops between 0 and 1.
     */
    private int[] sweepColors;
    private float[] sweepPositions;
    private int[] linearColors;
    private float[] linearPositions;
    private int[] radialColors;
    private float[] radialPositions;

    private final float lowRangeDivisor = 200f / 180f;   // 0-200 -> 0-180 degrees
    private final float midRangeDivisor = 200f / 90f;    // 200-300 -> 180-225 degrees
    private final float highRangeDivisor = 200f / 45f;   // 300-500 -> 225-270 degrees

    /**
     * Gap between the view's top and the outer edge of the base ring. center.y equals radius +
     * outerStrokeWidth/2 + this value, so the top of the ring sits exactly at y = centerOffset.
     */
    private final int centerOffset = SizeUtils.dp2px(42);
    private final int radius = SizeUtils.dp2px(122);
    private final int outerStrokeWidth = SizeUtils.dp2px(18);
    private final int progressStrokeWidth = SizeUtils.dp2px(12);
    private final int tickStrokeWidth = SizeUtils.dp2px(18);
    private final float minValueAngle = 0f;
    /**
     * Current progress in degrees, from 0 to 270. Only setProgress writes it; drawProgress reads
     * it for the arc length and drawGradientArc reads it for the wedge rotation.
     */
    private float sweepAngle = 0f;
    private final float maxAngle = 270f;

    /**
     * Piecewise-linear scale: 0–200 fills 180°, 200–300 the next 45°, and 300–500 the last 45°.
     * Examples: 100 → 90°, 250 → 50/2.222 + 180 ≈ 202.5°, 400 → 100/4.444 + 225 ≈ 247.5°. Any
     * other input, including negatives, values above 500 and NaN, fails all three range tests and
     * gets the full 270°.
     */
    private float toSweepAngle(float value) {
        float angle;
        if (0f <= value && value <= 200f) {
            angle = value / lowRangeDivisor;
        } else if (200f < value && value <= 300f) {
            // 179.99998f: angle reached at 200
            angle = (value - 200f) / midRangeDivisor + 179.99998f;
        } else {
            if (300f < value && value <= 500f) {
                // 224.99998f: angle reached at 300
                angle = (value - 300f) / highRangeDivisor + 224.99998f;
            } else {
                angle = maxAngle;
            }
        }
        return angle;
    }

    public AqiRealStyleProgressBar(Context context) {
        super(context);
        init();
    }

    public AqiRealStyleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AqiRealStyleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A null stored scale falls back to 1, so the value text keeps its plain sp size.
        Float fontScale = FontScaleStorage.toFontScale();
        fontScale = fontScale == null ? 1f : fontScale;

        // The cast truncates. If sp2px(12f) gives 36 and the scale is 1.3, the size is 46.8,
        // stored as 46 px.
        scaledTextSize = (int) (SizeUtils.sp2px(12f) * fontScale);

        basePaint = new Paint();
        basePaint.setColor(0xFF2B7EC7);
        basePaint.setAntiAlias(true);
        basePaint.setStyle(Paint.Style.STROKE);
        basePaint.setStrokeWidth(this.outerStrokeWidth);
        // Round caps finish both ends of the 270° base ring.
        basePaint.setStrokeCap(Paint.Cap.ROUND);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(this.progressStrokeWidth);
        // Butt caps keep the progress arc's ends square. Its rounded start comes from the 1°
        // round-capped arc that progressHighlightPaint draws on top.
        progressPaint.setStrokeCap(Paint.Cap.BUTT);

        progressHighlightPaint = new Paint();
        progressHighlightPaint.setAntiAlias(true);
        progressHighlightPaint.setStyle(Paint.Style.STROKE);
        progressHighlightPaint.setStrokeWidth(this.progressStrokeWidth);
        progressHighlightPaint.setStrokeCap(Paint.Cap.ROUND);

        tickPaint = new Paint();
        tickPaint.setColor(0xFF1A6CB5);
        tickPaint.setAntiAlias(true);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeWidth(this.tickStrokeWidth);
        tickPaint.setStrokeCap(Paint.Cap.BUTT);

        minorTickPaint = new Paint();
        minorTickPaint.setColor(0xFF83B1DA);
        minorTickPaint.setAntiAlias(true);
        minorTickPaint.setStyle(Paint.Style.STROKE);
        // Minor ticks use a thinner stroke than the 18dp major ticks, so they are shorter
        // radially.
        minorTickPaint.setStrokeWidth(SizeUtils.dp2px(10));
        minorTickPaint.setStrokeCap(Paint.Cap.BUTT);

        labelPaint = new Paint();
        labelPaint.setColor(0xFF1A6CB5);
        labelPaint.setAntiAlias(true);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(SizeUtils.sp2px(12));


        // drawValueLabels sets this paint's alignment before each label, so its alignment changes
        // on every draw.
        valuePaint = new Paint();
        valuePaint.setColor(0xB3FFFFFF);
        valuePaint.setAntiAlias(true);
        valuePaint.setTextSize(this.scaledTextSize);

        arcPaint = new Paint();
        arcPaint.setColor(Color.WHITE);
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.FILL);

        sweepColors = new int[]{
        };
        sweepPositions = new float[]{
                0f,
                0.22f,
                0.44f,
                0.67f
        };

        linearColors = new int[]{
                0x00FFFFFF, 0x66FFFFFF
        };
        // The gradient changes only between 30% and 70% of its line. CLAMP holds the end colors
        // beyond those stops.
        linearPositions = new float[]{
                0.3f,
                0.7f,
        };
        radialColors = new int[]{
                0x00FFFFFF,//0%颜色透明度：0（完全透明）
                0xCCFFFFFF //100%颜色透明度：80%
        };
        radialPositions = new float[]{
                0,
                1f,
        };
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Runs once. Later measure passes keep the first center and shaders even if the width
        // changes.
        if (this.center == null) {
            this.center = new PointF();
            this.center.x = getMeasuredWidth() / 2f;
            // Example: with radius 366, outerStrokeWidth 54 and centerOffset 126 px, center.y =
            // 366 + 27 + 126 = 519.
            this.center.y = this.radius + (this.outerStrokeWidth / 2f) + this.centerOffset;

            SweepGradient sg = new SweepGradient(this.center.x, this.center.y,
                    sweepColors, sweepPositions);
            progressPaint.setShader(sg);
            // Both paints share one sweep gradient centered on the gauge, so the highlight at the
            // arc start samples the same colors as the arc.
            progressHighlightPaint.setShader(sg);

            // The radius reaches the outer edge of the progress stroke, the same edge as the oval
            // that drawGradientArc fills.
            this.arcRadialShader = new RadialGradient(this.center.x, this.center.y, (this.radius + this.progressStrokeWidth / 2f),
                    radialColors, radialPositions, Shader.TileMode.CLAMP);

            // A horizontal gradient from the ring's right edge toward x = 0, in unrotated
            // coordinates. Because drawGradientArc rotates the canvas, the gradient turns together
            // with its wedge.
            this.arcLinearShader = new LinearGradient(this.center.x + this.radius, 0, 0, 0, linearColors,
                    linearPositions, Shader.TileMode.CLAMP);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The order sets the stacking: each later layer paints over the earlier ones, and the tip
        // wedges come last, on top.
        drawTicks(canvas);
        drawProgress(canvas);
        drawScaleLabels(canvas);
        drawValueLabels(canvas);
        drawGradientArc(canvas);
    }

    /**
     * 绘制渐变弧形
     */
    private void drawGradientArc(Canvas canvas) {
        // Rotating by sweepAngle moves wedges drawn at fixed angles so they follow the end of the
        // progress arc.
        canvas.save();

        canvas.rotate(this.sweepAngle, this.center.x, this.center.y);

        // This oval extends to the outer edge of the progress stroke.
        float left = this.center.x - this.radius - this.progressStrokeWidth / 2f;
        float top = this.center.y - this.radius - this.progressStrokeWidth / 2f;
        float right = this.center.x + this.radius + this.progressStrokeWidth / 2f;
        float bottom = this.center.y + this.radius + this.progressStrokeWidth / 2f;

        //弧形1
        arcPaint.setShader(this.arcLinearShader);
        // A pie wedge (useCenter true) from 55° to 135° before rotation. After the rotation it
        // ends at 135 + sweepAngle, which is the tip of the progress arc, and it trails 80° behind
        // that tip.
        canvas.drawArc(left, top, right, bottom,
                55f, 80f,
                true, arcPaint);

        //弧形2
        arcPaint.setShader(this.arcRadialShader);
        // A 1° wedge exactly at the tip, filled by the radial gradient, which grows more opaque
        // toward the ring's edge.
        canvas.drawArc(left, top, right, bottom,
                135f, 1f,
                true, arcPaint);

        // Restoring keeps the rotation from affecting anything drawn afterwards.
        canvas.restore();
    }

    /**
     * Both arcs start at 135°, the lower left, because Canvas angles run clockwise from 3 o'clock.
     * They lie on the same circle, so the progress arc runs along the middle of the base ring.
     */
    private void drawProgress(Canvas canvas) {
        //绘制默认未完成进度条
        canvas.drawArc(this.center.x - this.radius, this.center.y - this.radius, this.center.x + this.radius, this.center.y + this.radius,
                135, 270, false, basePaint);

        //已完成的进度条
        canvas.save();
        // Rotating by 125° and starting at 10° places the arc at 135°, like the base ring. The
        // sweep gradient turns with the canvas, so its 0 stop sits at 125°, 10° before the arc
        // begins.
        canvas.rotate(125f, this.center.x, this.center.y);
        canvas.drawArc(this.center.x - this.radius, this.center.y - this.radius, this.center.x + this.radius, this.center.y + this.radius,
                10f, this.sweepAngle, false, progressPaint);
        // A 1° round-capped stroke at the start of the progress arc gives its square start a
        // rounded end.
        canvas.drawArc(this.center.x - this.radius, this.center.y - this.radius, this.center.x + this.radius, this.center.y + this.radius,
                10f, 1f, false, progressHighlightPaint);
        canvas.restore();
    }

    /**
     * Seven major ticks, one every 45° from 135° to 405° (that is, 45°), span the 270° ring and
     * fall on the 180° and 225° breakpoints of toSweepAngle. Each tick is a 1° arc whose thick
     * stroke reads as a radial bar.
     */
    private void drawTicks(Canvas canvas) {
        float startAngle = 135;
        // Insets of 0.9 and 0.8 of the ring stroke move the tick centerlines inward from the
        // ring's centerline; minor ticks get the smaller inset.
        float ovalLeft = this.center.x - this.radius + this.outerStrokeWidth * 0.9f;
        float ovalTop = this.center.y - this.radius + this.outerStrokeWidth * 0.9f;
        float ovalRight = this.center.x + this.radius - this.outerStrokeWidth * 0.9f;
        float ovalBottom = this.center.y + this.radius - this.outerStrokeWidth * 0.9f;

        float ovalMinorLeft = this.center.x - this.radius + this.outerStrokeWidth * 0.8f;
        float ovalMinorTop = this.center.y - this.radius + this.outerStrokeWidth * 0.8f;
        float ovalMinorRight = this.center.x + this.radius - this.outerStrokeWidth * 0.8f;
        float ovalMinorBottom = this.center.y + this.radius - this.outerStrokeWidth * 0.8f;

        for (int i = 0; i < 7; i++) {
            float tickAngle = startAngle + (i * 45f);

            canvas.drawArc(ovalLeft, ovalTop, ovalRight, ovalBottom,
                    tickAngle, 1, false, tickPaint);

            // Nine minor ticks, 4.5° apart, split each 45° gap into ten parts. For example, z = 5
            // lands at tickAngle + 22.5°.
            for (int z = 1; z < 10; z++) {
                // The last major tick gets no minor ticks, because they would run past the 270°
                // end.
                if (i >= 6) {
                    break;
                }
                canvas.drawArc(ovalMinorLeft, ovalMinorTop, ovalMinorRight, ovalMinorBottom,
                        tickAngle + 4.5f * z, 0.5f, false, minorTickPaint);
            }
        }
    }

    /**
     * Seven labels sit just outside the ring at radius + outerStrokeWidth, one every 45°, going
     * from the lower left over the top to the lower right.
     */
    private void drawValueLabels(Canvas canvas) {
        Paint.FontMetrics fontMetrics = valuePaint.getFontMetrics();
        // FontMetrics gives ascent as a negative number, so abs yields the text height above the
        // baseline. That height is used to shift baselines down by a half or a third.
        float contentHeight = Math.abs(fontMetrics.ascent);

        float outerRadius = this.radius + this.outerStrokeWidth;

        // cos and sin of 45° are both about 0.7071, so each diagonal label sits at equal x and y
        // offsets of about 0.7071 × outerRadius.
        float baseXOffset = (float) (outerRadius * Math.cos(Math.PI / 4));
        float baseYOffset = (float) (outerRadius * Math.sin(Math.PI / 4));

        //左下
        valuePaint.setTextAlign(Paint.Align.RIGHT);
        // Labels on the left are right-aligned, so the text ends at the anchor and extends away
        // from the ring. Labels on the right use left alignment to mirror this.
        canvas.drawText(StringDecoder.decode(new byte[]{}, new byte[]{}),
                this.center.x - baseXOffset, this.center.y + baseYOffset + (contentHeight / 2),
                valuePaint);

        //左侧
        valuePaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(StringDecoder.decode(new byte[]{}, new byte[]{}),
                this.center.x - outerRadius, this.center.y + (contentHeight / 3),
                valuePaint);

        //左上
        valuePaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(StringDecoder.decode(new byte[]{}, new byte[]{}),
                this.center.x - baseXOffset, this.center.y - baseYOffset,
                valuePaint);

        //顶部
        valuePaint.setTextAlign(Paint.Align.CENTER);
        // The top label is centered, with its baseline on the ring's outer edge.
        canvas.drawText(StringDecoder.decode(new byte[]{}, new byte[]{}),
                this.center.x, this.center.y - outerRadius,
                valuePaint);

        //右上
        valuePaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(StringDecoder.decode(new byte[]{}, new byte[]{}),
                this.center.x + baseXOffset, this.center.y - baseYOffset,
                valuePaint);

        //右侧
        valuePaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(StringDecoder.decode(new byte[]{}, new byte[]{}),
                this.center.x + outerRadius, this.center.y + (contentHeight / 3),
                valuePaint);

        //右下
        valuePaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(StringDecoder.decode(new byte[]{}, new byte[]{}),
                this.center.x + baseXOffset, this.center.y + baseYOffset + (contentHeight / 2),
                valuePaint);
    }

    /**
     * Draws labels inside the ticks. The middle five are each rotated about their own anchor so
     * the text turns with the ring; the first and last stay level.
     */
    private void drawScaleLabels(Canvas canvas) {
        Paint.FontMetrics fontMetrics = labelPaint.getFontMetrics();
        float contentHeight = Math.abs(fontMetrics.ascent);
        // A radius inside the tick band, pulled in by one more text height so the glyphs stay
        // inside the ticks.
        float tickCenterRadius = this.radius - outerStrokeWidth / 2f - tickStrokeWidth;
        tickCenterRadius = tickCenterRadius - contentHeight;

        //最内侧的标签
        float xOffset = labelPaint.measureText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        float baseXOffset = (float) (tickCenterRadius * Math.cos(Math.PI / 4));
        float baseYOffset = (float) (tickCenterRadius * Math.sin(Math.PI / 4));
        // The anchor moves left by half the label's measured width, and the baseline moves down by
        // half the text height.
        canvas.drawText(StringDecoder.decode(new byte[]{}, new byte[]{}),
                this.center.x - baseXOffset - xOffset / 2, this.center.y + baseYOffset + (contentHeight / 2),
                labelPaint);

        canvas.save();
        // The rotation pivots on the drawing anchor, so the label stays at the left tick and only
        // turns. Rotating 270° makes the text read from bottom to top.
        canvas.rotate(270f, this.center.x - tickCenterRadius, this.center.y);
        canvas.drawText(StringDecoder.decode(new byte[]{}, new byte[]{}),
                this.center.x - tickCenterRadius, this.center.y,
                labelPaint);
        canvas.restore();

        canvas.save();
        // Same pivot-on-anchor rotation for the upper-left diagonal label.
        canvas.rotate(320, this.center.x - baseXOffset, this.center.y - baseYOffset);
        canvas.drawText(StringDecoder.decode(new byte[]{}, new byte[]{}),
                this.center.x - baseXOffset, this.center.y - baseYOffset,
                labelPaint);
        canvas.restore();

        // The top label is drawn level and centered by labelPaint's CENTER alignment.
        canvas.drawText(StringDecoder.decode(new byte[]{}, new byte[]{}),
                this.center.x, this.center.y - tickCenterRadius,
                labelPaint);

        canvas.save();
        // Rotating 45° about its anchor turns the upper-right label toward the ring's direction at
        // that point.
        canvas.rotate(45f, this.center.x + baseXOffset, this.center.y - baseYOffset);
        canvas.drawText(StringDecoder.decode(new byte[]{}, new byte[]{}),
                this.center.x + baseXOffset, this.center.y - baseYOffset,
                labelPaint);
        canvas.restore();

        canvas.save();
        canvas.rotate(90, this.center.x + tickCenterRadius, this.center.y);
        canvas.drawText(StringDecoder.decode(new byte[]{}, new byte[]{}),
                this.center.x + tickCenterRadius, this.center.y,
                labelPaint);
        canvas.restore();

        //最外侧标签
        xOffset = labelPaint.measureText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last label moves right by a third of its own width, not by the half used for the
        // first label.
        canvas.drawText(StringDecoder.decode(new byte[]{}, new byte[]{}),
                this.center.x + baseXOffset + xOffset / 3, this.center.y + baseYOffset + (contentHeight / 2),
                labelPaint);
    }

    /**
     * Stores the mapped angle and invalidates, so the next onDraw lengthens the arc and moves the
     * tip wedges.
     */
    public void setProgress(float progress) {
        this.sweepAngle = toSweepAngle(progress);
        invalidate();
    }
}
