package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

/**
 * 圆角背景 Span，支持填充、描边、渐变三种模式
 * 继承自ReplacementSpan，用于在文本中替换显示带圆角背景的文字
 */
public class RoundedBgSpan extends ReplacementSpan {
    
    // ==================== 成员变量 ====================
    
    // 文字相关配置
    private int boxHeight;        // 矩形框高度
    private int textColor;        // 文字颜色
    private int textSize;         // 文字大小（像素）
    private int paddingX;         // 文字左右内边距
    private int marginTop;        // 矩形顶部外边距
    private int cornerRadius;     // 圆角半径
    private int extraWidth;       // 额外宽度
    
    // 绘制模式相关
    private final int MODE_FILL = 1;      // 填充模式
    private final int MODE_STROKE = 2;    // 描边模式
    private final int MODE_GRADIENT = 3;  // 渐变模式
    private int paintMode;                // 当前绘制模式
    
    // 填充/描边模式配置
    private int fillColor = Color.WHITE;  // 填充颜色
    private float strokeWidth;            // 描边宽度
    
    // 渐变模式配置
    private int gradientStart = Color.WHITE;  // 渐变起始颜色
    private int gradientEnd = Color.WHITE;    // 渐变结束颜色
    
    // 绘制区域
    private RectF rect = new RectF();     // 背景矩形区域

    // ==================== 构造函数 ====================
    
    /**
     * 私有构造函数，强制使用Builder模式
     */
    private RoundedBgSpan() {
        this.paintMode = MODE_FILL;  // 默认填充模式
        this.textColor = Color.WHITE;
        this.fillColor = Color.WHITE;
        this.gradientStart = Color.WHITE;
        this.gradientEnd = Color.WHITE;
    }
    
    // ==================== 配置方法 ====================
    
    /**
     * 设置填充模式
     * @param color 填充颜色
     */
    private void setFill(int color) {
        this.fillColor = color;
        this.paintMode = MODE_FILL;
    }

    /**
     * 设置描边模式
     * @param strokeWidth 描边宽度
     * @param color 描边颜色
     */
    private void setStroke(int color,float strokeWidth) {
        this.fillColor = color;
        this.strokeWidth = strokeWidth;
        this.paintMode = MODE_STROKE;
    }
    /**
     * 设置渐变模式
     * @param start 渐变起始颜色
     * @param end 渐变结束颜色
     */
    private void setGradient(int start, int end) {
        this.gradientStart = start;
        this.gradientEnd = end;
        this.paintMode = MODE_GRADIENT;
    }
    
    // ==================== 绘制方法 ====================
    
    /**
     * 获取Span占用的宽度
     * @param paint 画笔
     * @param text 文本内容
     * @param start 起始位置
     * @param end 结束位置
     * @param fm 字体度量信息
     * @return Span的总宽度 = 文字宽度 + 左右内边距 + 额外宽度
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        float origin = paint.getTextSize();
        paint.setTextSize(textSize);
        int w = (int) paint.measureText(text, start, end);
        int result = w + paddingX * 2 + extraWidth;
        paint.setTextSize(origin);
        return result;
    }

    /**
     * 绘制Span内容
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
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {

        // 保存原始状态
        int originalColor = paint.getColor();
        
        // 根据模式设置绘制样式
        switch (paintMode) {
            case MODE_STROKE:
                // 描边模式：只绘制边框
                paint.setColor(this.fillColor);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(this.strokeWidth);
                break;
            case MODE_GRADIENT:
                // 渐变模式：使用线性渐变填充
                paint.setShader(new LinearGradient(x, top,
                        x + getSize(paint, text, start, end, null) - extraWidth, bottom,
                        gradientStart, gradientEnd, Shader.TileMode.CLAMP));
                paint.setStyle(Paint.Style.FILL);
                break;
            default:
                // 填充模式：使用实心颜色填充
                paint.setColor(this.fillColor);
                paint.setStyle(Paint.Style.FILL);
                break;
        }

        // 计算背景矩形的尺寸和位置
        paint.setTextSize(textSize);
        int textWidth = (int) paint.measureText(text, start, end);
        // 矩形宽度 = 文字宽度 + 左右内边距
        // 矩形高度 = boxHeight（固定高度）
        rect.set(x, top + marginTop, textWidth + x + paddingX * 2, top + marginTop + boxHeight);
        
        // 绘制圆角矩形背景
        canvas.drawRoundRect(rect, this.cornerRadius, this.cornerRadius, paint);

        // 绘制文字
        paint.setShader(null);
        paint.setColor(this.textColor);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0.1f);
        // 计算文字垂直位置：使矩形和文字上下居中对齐
        float baseline = top + marginTop + boxHeight / 2 - (paint.descent() + paint.ascent()) / 2;
        // 绘制文字，左对齐
        canvas.drawText(text, start, end,
                x + paddingX,  // 从矩形左边缘 + 左内边距开始
                baseline,
                paint);

        // 恢复原始状态
        paint.setColor(originalColor);
    }

    // ==================== Builder类 ====================
    
    /**
     * 徽章Span的Builder构建器
     * 提供链式调用方式构建RoundedBgSpan对象
     */
    public static class BadgeSpanBuilder {
        private RoundedBgSpan badge;
        
        /**
         * 私有构造函数
         * @param badge RoundedBgSpan实例
         */
        private BadgeSpanBuilder(RoundedBgSpan badge){
            this.badge = badge;
        }
        
        /**
         * 构造函数
         * @param boxHeight 矩形框高度（必需参数）
         */
        public BadgeSpanBuilder(int boxHeight){
            this(new RoundedBgSpan());
            badge.boxHeight = boxHeight;
        }
        
        /**
         * 设置文字颜色
         * @param textColor 文字颜色
         * @return 当前Builder对象，支持链式调用
         */
        public BadgeSpanBuilder setTextColor(int textColor){
            badge.textColor = textColor;
            return this;
        }
        
        /**
         * 设置文字大小
         * @param textSize 文字大小（像素）
         * @return 当前Builder对象，支持链式调用
         */
        public BadgeSpanBuilder setTextSize(int textSize){
            badge.textSize = textSize;
            return this;
        }
        
        /**
         * 设置左右内边距
         * @param paddingX 左右内边距（像素）
         * @return 当前Builder对象，支持链式调用
         */
        public BadgeSpanBuilder setPaddingX(int paddingX){
            badge.paddingX = paddingX;
            return this;
        }
        
        /**
         * 设置顶部外边距
         * @param marginTop 顶部外边距（像素）
         * @return 当前Builder对象，支持链式调用
         */
        public BadgeSpanBuilder setMarginTop(int marginTop){
            badge.marginTop = marginTop;
            return this;
        }
        
        /**
         * 设置圆角半径
         * @param cornerRadius 圆角半径（像素）
         * @return 当前Builder对象，支持链式调用
         */
        public BadgeSpanBuilder setCornerRadius(int cornerRadius){
            badge.cornerRadius = cornerRadius;
            return this;
        }
        
        /**
         * 设置额外宽度
         * @param extraWidth 额外宽度（像素）
         * @return 当前Builder对象，支持链式调用
         */
        public BadgeSpanBuilder setExtraWidth(int extraWidth){
            badge.extraWidth = extraWidth;
            return this;
        }
        
        /**
         * 设置填充颜色（填充模式）
         * @param color 填充颜色
         * @return 当前Builder对象，支持链式调用
         */
        public BadgeSpanBuilder setFillColor(int color){
            badge.setFill(color);
            return this;
        }
        
        /**
         * 设置描边模式
         * @param color 描边颜色
         * @param strokeWidth 描边宽度
         * @return 当前Builder对象，支持链式调用
         */
        public BadgeSpanBuilder setStroke(int color,float strokeWidth){
            badge.setStroke(color,strokeWidth);
            return this;
        }
        
        /**
         * 设置渐变模式
         * @param start 渐变起始颜色
         * @param end 渐变结束颜色
         * @return 当前Builder对象，支持链式调用
         */
        public BadgeSpanBuilder setGradient(int start, int end){
            badge.setGradient(start,end);
            return this;
        }
        
        /**
         * 构建RoundedBgSpan对象
         * @return 配置好的RoundedBgSpan对象
         */
        public RoundedBgSpan build(){
            return this.badge;
        }
    }
}
