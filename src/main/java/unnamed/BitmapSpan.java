package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * 自定义ImageSpan，显示PNG图片
 * 继承自ReplacementSpan，用于在文本中替换显示图片
 * 支持自定义图片大小、位置偏移和间距
 */
public class BitmapSpan extends ReplacementSpan {
    private int bitmapWidth; // 缩放后的图片宽度
    private int bitmapHeight; // 缩放后的图片高度
    private int verticalOffset; // 垂直方向的位置偏移量，正值向下，负值向上
    private int spacing; // 图片右侧的间距
    private Bitmap bitmap; // 要显示的图片对象
    private RectF destRect = new RectF(); // 目标绘制区域（绘制到画布上的位置和大小）
    private Rect srcRect = new Rect(); // 源图片区域（从源图片中提取的部分，通常是整张图片）

    /**
     * BitmapSpan的构建器
     */
    public static class BitmapSpanBuilder {
        private BitmapSpan span;

        private BitmapSpanBuilder(BitmapSpan span) {
            this.span = span;
        }

        /**
         * Builder构造函数
         * 通过资源ID创建BitmapSpan
         * @param context 上下文，用于获取资源
         * @param bitmapResId 图片资源ID
         * @param height 图片高度（会根据原图比例自动计算宽度）
         */
        public BitmapSpanBuilder(Context context,int bitmapResId, int height) {
            this(new BitmapSpan());
            // 从资源ID解码图片
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), bitmapResId);
            this.span.bitmap = bitmap;
            this.span.bitmapHeight = height;
            // 计算缩放后的尺寸，保持图片原始宽高比
            int originalWidth = bitmap.getWidth();
            int originalHeight = bitmap.getHeight();
            this.span.bitmapWidth = height * originalWidth / originalHeight;

        }

        /**
         * Builder构造函数
         * 通过Bitmap对象创建BitmapSpan
         * @param bitmap 图片对象
         * @param height 图片高度（会根据原图比例自动计算宽度）
         */
        public BitmapSpanBuilder(Bitmap bitmap, int height) {
            this(new BitmapSpan());
            this.span.bitmap = bitmap;

            this.span.bitmapHeight = height;
            int originalWidth = bitmap.getWidth();
            int originalHeight = bitmap.getHeight();
            // 保持宽高比，根据高度计算宽度
            this.span.bitmapWidth = height * originalWidth / originalHeight;
        }

        /**
         * 设置垂直偏移量
         * @param verticalOffset 垂直偏移量，正值向下，负值向上
         * @return 当前Builder对象，支持链式调用
         */
        public BitmapSpanBuilder setVerticalOffset(int verticalOffset) {
            this.span.verticalOffset = verticalOffset;
            return this;
        }

        /**
         * 设置右侧间距
         * @param spacing 图片右侧的空白间距
         * @return 当前Builder对象，支持链式调用
         */
        public BitmapSpanBuilder setSpacing(int spacing) {
            this.span.spacing = spacing;
            return this;
        }

        /**
         * 构建BitmapSpan对象
         * @return 配置好的BitmapSpan对象
         */
        public BitmapSpan build() {
            return this.span;
        }
    }
    /**
     * 私有构造函数，强制使用Builder模式
     */
    private BitmapSpan() {
    }

    /**
     * 获取Span占用的宽度
     * 系统会调用此方法来确定Span在文本布局中的宽度
     * 
     * @param paint 画笔
     * @param text 文本内容
     * @param start 起始位置
     * @param end 结束位置
     * @param fm 字体度量信息（可为null）
     * @return Span的宽度 = 图片宽度 + 间距
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return this.bitmapWidth + this.spacing;
    }

    /**
     * 绘制Span内容
     * 系统会调用此方法来实际绘制Span的内容
     * 
     * @param canvas 画布
     * @param text 文本内容
     * @param start 起始位置
     * @param end 结束位置
     * @param x 绘制起始X坐标
     * @param top 文本行顶部Y坐标
     * @param y 文本基线Y坐标
     * @param bottom 文本行底部Y坐标
     * @param paint 画笔
     */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // 设置目标绘制区域：x是左边，top+verticalOffset是顶部（应用垂直偏移），x+bitmapWidth是右边，底部是top+verticalOffset+bitmapHeight
        this.destRect.set(x, top + this.verticalOffset, x + this.bitmapWidth, top + this.verticalOffset + this.bitmapHeight);
        // 设置源图片区域：使用原图的全部区域
        this.srcRect.set(0, 0, this.bitmap.getWidth(), this.bitmap.getHeight());
        
        // 开启位图过滤和防抖动，提高图片质量
        paint.setFilterBitmap(true);
        paint.setDither(true);
        
        // 从srcRect指定的区域绘制图片到destRect指定的位置
        // 源图片区域 -> 目标绘制区域（支持缩放）
        canvas.drawBitmap(this.bitmap, this.srcRect, this.destRect, paint);
    }

}
