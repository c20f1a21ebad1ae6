/*
 * Draws an hourly temperature chart and weather-type bands behind and over the hourly items of a
 * horizontally scrolling list. setHourlyBeanList builds all geometry up front: updatePath turns
 * temperatures into a smooth curve plus a mask path, and updateAreaDrawInfo merges consecutive
 * hours with the same sky condition into gradient bands with one cached icon each. onDraw paints
 * the bands, the mask and the curve under the child views, and onDrawForeground paints the icons
 * over them. Both shift the canvas by translateX, which the scroll callbacks keep equal to the
 * list's scroll position, so the chart moves with the items.
 */
package com.syvetor.weather.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ImageUtils;
import com.syvetor.basis.utils.DensityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.model.HourlyWeather;
import com.syvetor.weather.util.UserGroupState;
import com.syvetor.weather.util.WeatherUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecyclerViewWithWeatherHourlyChart extends RecyclerView {
    /**
     * itemWidth is the width of one hour's column and bitmapWidth the drawn size of a weather
     * icon; both come from DensityUtils.dp in init.
     */
    private int itemWidth, bitmapWidth;
    //radiusS、radiusL 分别是折线尖点圆点的小圆和大圆的半径，areaHeight 是指天气背景的高度
    private int itemSpace, radiusS, radiusL, areaHeight;
    //fromY 为折线开始的Y轴坐标，lineHeight 是指折线占用的高度
    private int fromY, lineHeight, translateX;
    //温度折线的画笔
    private Paint linePaint, bluePointPaint, whitePointPaint, areaPaint, areaMaskPaint;
    /**
     * Used only to draw the weather icons, with anti-aliasing.
     */
    private Paint bitmapPaint;
    //折线
    private Path temperaturePath, areaMaskPath;
    //折线的每个点位的坐标
    private List<PointF> pointList;
    //温度列表
    private List<HourlyWeather> hourlyBeanList;
    //存储需要画天气类型icon和天气背景色块的信息
    private List<WeatherArea> areaList;
    /**
     * Icons keyed by weather type string, so repeated types reuse one bitmap; emptied, with its
     * bitmaps recycled, when the view detaches.
     */
    private HashMap<String, Bitmap> bitmapCache = new HashMap<>();

    public RecyclerViewWithWeatherHourlyChart(Context context) {
        super(context);
        init();
    }

    public RecyclerViewWithWeatherHourlyChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecyclerViewWithWeatherHourlyChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A ViewGroup skips onDraw by default, so the chart in onDraw would never appear without
        // this.
        setWillNotDraw(false);
        fromY = DensityUtils.dp(103);
        lineHeight = DensityUtils.dp(50);
        areaHeight = DensityUtils.dp(98);
        itemWidth = DensityUtils.dp(64);
        bitmapWidth = DensityUtils.dp(36);
        itemSpace = DensityUtils.dp(2);
        radiusS = DensityUtils.dp(2);
        radiusL = DensityUtils.dp(4);
        linePaint = new Paint();
        linePaint.setColor(0xFF80B5FF);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(DensityUtils.dp(1.5f));
        linePaint.setShadowLayer(DensityUtils.dp(3), 0, DensityUtils.dp(1), 0xFF80B5FF);
        linePaint.setAntiAlias(true);

        bluePointPaint = new Paint();
        bluePointPaint.setColor(0xFF2DAFFF);
        bluePointPaint.setStyle(Paint.Style.FILL);
        bluePointPaint.setAntiAlias(true);

        whitePointPaint = new Paint();
        whitePointPaint.setColor(0xFFFFFFFF);
        whitePointPaint.setStyle(Paint.Style.FILL);
        whitePointPaint.setShadowLayer(DensityUtils.dp(3), 0, DensityUtils.dp(1), 0xFF80B5FF);
        whitePointPaint.setAntiAlias(true);

        areaPaint = new Paint();
        areaPaint.setStyle(Paint.Style.FILL);

        areaMaskPaint = new Paint();
        areaMaskPaint.setStyle(Paint.Style.FILL);
        // The mask colour depends on the user group: a colour parsed from a decoded string when
        // the state matches, white otherwise.
        if (UserGroupState.getInstance().isMatchedState()) {
            areaMaskPaint.setColor(WeatherUtils.parseColor(StringDecoder.decode(new byte[]{},
                    new byte[]{})));
        } else {
            areaMaskPaint.setColor(0xFFFFFFFF);
        }

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);

        temperaturePath = new Path();
        areaMaskPath = new Path();
        pointList = new ArrayList<>();
        areaList = new ArrayList<>();
    }

    /**
     * Returns the vertical background gradient for a sky condition, or null for any string not
     * matched below.
     */
    private LinearGradient getWeatherTypeLinearGradient(String dailyWeatherType) {
        // 先把天气类型映射到序号，再按序号分组选择渐变色
        int index = 6;
        // Each case first matches the string's hashCode and then confirms it with equals against a
        // decoded constant, so a hash collision falls to index -1 instead of a wrong colour.
        switch (dailyWeatherType.hashCode()) {
            case 69790:
                if (dailyWeatherType.equals(StringDecoder.decode(new byte[]{},
                        new byte[]{}))) {
                    index = 5;
                    break;
                }
                index = -1;
                break;
            case 2110130:
                if (dailyWeatherType.equals(StringDecoder.decode(new byte[]{},
                        new byte[]{}))) {
                    index = 17;
                    break;
                }
                index = -1;
                break;
            case 2537604:
                if (dailyWeatherType.equals(StringDecoder.decode(new byte[]{},
                        new byte[]{}))) {
                    index = 18;
                    break;
                }
                index = -1;
                break;
            case 2664456:
                if (dailyWeatherType.equals(StringDecoder.decode(new byte[]{},
                        new byte[]{}))) {
                    index = 19;
                    break;
                }
                index = -1;
                break;
            case 305717133:
                if (dailyWeatherType.equals(StringDecoder.decode(new byte[]{},
                        new byte[]{}))) {
                    // On a match this case keeps the starting index of 6, which shares the grey
                    // gradient with indices 5, 7 and 8.
                    break;
                }
                index = -1;
                break;
            case 306014525:
                if (dailyWeatherType.equals(StringDecoder.decode(new byte[]{},
                        new byte[]{}))) {
                    index = 9;
                    break;
                }
                index = -1;
                break;
            case 306057004:
                if (dailyWeatherType.equals(StringDecoder.decode(new byte[]{},
                        new byte[]{}))) {
                    index = 13;
                    break;
                }
                index = -1;
                break;
            case 675785344:
                if (dailyWeatherType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = 2;
                    break;
                }
                index = -1;
                break;
            case 899112444:
                if (dailyWeatherType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = 3;
                    break;
                }
                index = -1;
                break;
            case 914632608:
                if (dailyWeatherType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = 7;
                    break;
                }
                index = -1;
                break;
            case 914930000:
                if (dailyWeatherType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = 10;
                    break;
                }
                index = -1;
                break;
            case 914972479:
                if (dailyWeatherType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = 14;
                    break;
                }
                index = -1;
                break;
            case 1516967530:
                if (dailyWeatherType.equals(StringDecoder.decode(new byte[]{},
                        new byte[]{}))) {
                    index = 0;
                    break;
                }
                index = -1;
                break;
            case 1665536330:
                if (dailyWeatherType.equals(StringDecoder.decode(new byte[]{},
                        new byte[]{}))) {
                    index = 12;
                    break;
                }
                index = -1;
                break;
            case 1665578809:
                if (dailyWeatherType.equals(StringDecoder.decode(new byte[]{},
                        new byte[]{}))) {
                    index = 16;
                    break;
                }
                index = -1;
                break;
            case 1821341542:
                if (dailyWeatherType.equals(StringDecoder.decode(new byte[]{},
                        new byte[]{}))) {
                    index = 1;
                    break;
                }
                index = -1;
                break;
            case 1842989692:
                if (dailyWeatherType.equals(StringDecoder.decode(new byte[]{},
                        new byte[]{}))) {
                    index = 8;
                    break;
                }
                index = -1;
                break;
            case 1843287084:
                if (dailyWeatherType.equals(StringDecoder.decode(new byte[]{},
                        new byte[]{}))) {
                    index = 11;
                    break;
                }
                index = -1;
                break;
            case 1843329563:
                if (dailyWeatherType.equals(StringDecoder.decode(new byte[]{},
                        new byte[]{}))) {
                    index = 15;
                    break;
                }
                index = -1;
                break;
            case 1990778084:
                if (dailyWeatherType.equals(StringDecoder.decode(new byte[]{},
                        new byte[]{}))) {
                    index = 4;
                    break;
                }
                index = -1;
                break;
            default:
                index = -1;
                break;
        }
        // Several indices share one colour pair; each pair goes from a low alpha (0x33 or 0x4C) at
        // the top to fully transparent at the bottom.
        switch (index) {
            case 0:
            case 1:
                return createLinearGradient(0x33FFBE3B, 0x00FFBE3B);
            case 2:
            case 3:
            case 4:
                return createLinearGradient(0x3300E5F3, 0x0000E5F3);
            case 5:
            case 6:
            case 7:
            case 8:
                return createLinearGradient(0x33686D76, 0x00686D76);
            case 9:
            case 10:
            case 11:
            case 12:
                return createLinearGradient(0x4C66B3FF, 0x0066B3FF);
            case 13:
            case 14:
            case 15:
            case 16:
                return createLinearGradient(0x33474AFF, 0x00474AFF);
            case 17:
            case 18:
                return createLinearGradient(0x33877325, 0x00877325);
            case 19:
                return createLinearGradient(0x3362D857, 0x0062D857);
            default:
                return null;
        }
    }

    private LinearGradient createLinearGradient(int colorFrom, int colorTo) {
        // Runs from y 0 to areaHeight in the translated chart coordinates, so each band fades out
        // at its bottom edge; CLAMP keeps the end colours beyond that range.
        return new LinearGradient(0, 0, 0, areaHeight, colorFrom, colorTo, Shader.TileMode.CLAMP);
    }

    /**
     * Both the curve and the bands depend on the list, so both are rebuilt on every call; passing
     * null or an empty list clears the chart.
     */
    public void setHourlyBeanList(List<HourlyWeather> hourlyBeanList) {
        this.hourlyBeanList = hourlyBeanList;
        updatePath();
        updateAreaDrawInfo();
    }

    /**
     * Recomputes pointList, temperaturePath and areaMaskPath from hourlyBeanList; the two paths
     * are reset first so an empty list leaves nothing drawn.
     */
    private void updatePath() {
        pointList.clear();
        temperaturePath.reset();
        areaMaskPath.reset();
        if (hourlyBeanList != null && !hourlyBeanList.isEmpty()) {
            int maxY = getMaxTemperature();
            int minY = getMinTemperature();
            for (int i = 0; i < hourlyBeanList.size(); i++) {
                // Centres each point in its column. For example, with itemWidth 64 and itemSpace
                // 2, i = 2 gives 128 + 4 + 32 = 164.
                int x = itemWidth * i + (i * itemSpace) + itemWidth / 2;
                // Maps the highest temperature to y 0 and the lowest to lineHeight, using integer
                // division. For example, with max 30, min 20 and lineHeight 50, 25 degrees gives
                // 50 * 5 / 10 = 25. When all temperatures are equal, the line lies flat at 0 and
                // no division by zero occurs.
                int y = maxY == minY ? 0 : lineHeight * (maxY - hourlyBeanList.get(i).temperature) / (maxY - minY);
                pointList.add(new PointF(x, y));
            }
            // tempY carries the control-point offset chosen at the previous point, so the next
            // segment leaves that point along the same tangent it arrived on.
            float tempY = 0;
            PointF lastPoint = null;
            for (int i = 0; i < pointList.size(); i++) {
                PointF point = pointList.get(i);
                PointF nextPoint = null;
                if (i + 1 < pointList.size()) {
                    nextPoint = pointList.get(i + 1);
                }
                if (i == 0) {
                    // The line starts at x 0, the left edge of the first column, and runs flat to
                    // the first point.
                    temperaturePath.moveTo(0, point.y);
                    temperaturePath.lineTo(point.x, point.y);
                    tempY = 0;
                } else {
                    float y = 0;
                    // The offset is non-zero only for an interior point whose height differs from
                    // both neighbours. For example, if the last point is at y 0 and the next at y
                    // 30, the offset is 5, so the control point before this point sits 5 above it
                    // and the one after sits 5 below.
                    if (nextPoint != null && lastPoint.y != point.y && point.y != nextPoint.y) {
                        //当前点与前后两点都不在同一高度时，控制点沿前后两点连线的方向偏移
                        y = (nextPoint.y - lastPoint.y) / 6;
                    }
                    // Control points sit one third of the way in from each end of the segment; the
                    // first is shifted by the previous offset and the second by the current one.
                    temperaturePath.cubicTo(lastPoint.x + (point.x - lastPoint.x) / 3, lastPoint.y + tempY,
                            point.x - (point.x - lastPoint.x) / 3, point.y - y,
                            point.x, point.y);
                    if (i == pointList.size() - 1) {
                        // Extends the line flat to the right edge of the last column, matching the
                        // flat lead-in at the left.
                        temperaturePath.lineTo(point.x + itemWidth / 2, point.y);
                    }
                    tempY = y;
                }
                lastPoint = point;
            }
            //遮罩区域为折线与顶部围成的区域
            areaMaskPath.addPath(temperaturePath);
            // The mask closes the curve against y 0 across the full chart width. Drawn over the
            // bands, it hides each gradient above the line, so colour shows only beneath the
            // curve.
            areaMaskPath.lineTo(lastPoint.x + itemWidth / 2, 0);
            areaMaskPath.lineTo(0, 0);
            areaMaskPath.close();
        }
    }

    /**
     * Starts from Integer.MIN_VALUE; only called when the list is non-empty, so a real temperature
     * always replaces it. getMinTemperature below mirrors this with Integer.MAX_VALUE.
     */
    private int getMaxTemperature() {
        int maxTemperature = Integer.MIN_VALUE;
        for (int i = 0; i < hourlyBeanList.size(); i++) {
            HourlyWeather temperatureBean = hourlyBeanList.get(i);
            if (temperatureBean.temperature > maxTemperature) {
                maxTemperature = temperatureBean.temperature;
            }
        }
        return maxTemperature;
    }

    private int getMinTemperature() {
        int minTemperature = Integer.MAX_VALUE;
        for (int i = 0; i < hourlyBeanList.size(); i++) {
            HourlyWeather temperatureBean = hourlyBeanList.get(i);
            if (temperatureBean.temperature < minTemperature) {
                minTemperature = temperatureBean.temperature;
            }
        }
        return minTemperature;
    }

    /**
     * Builds one WeatherArea per run of consecutive hours with the same skycon. For example, with
     * types A, A, B, itemWidth 64 and itemSpace 2, A spans 0 to 130 and B spans 132 to 196.
     */
    private void updateAreaDrawInfo() {
        areaList.clear();
        if (hourlyBeanList != null && !hourlyBeanList.isEmpty()) {
            WeatherArea area = null;
            for (int i = 0; i < hourlyBeanList.size(); i++) {
                HourlyWeather bean = hourlyBeanList.get(i);
                int left = itemWidth * i + (i * itemSpace);
                int right = left + itemWidth;
                // A new band starts for the first hour and whenever skycon changes;
                // TextUtils.equals treats two nulls as equal.
                if (area == null || !TextUtils.equals(area.weatherType, bean.skycon)) {
                    area = new WeatherArea();
                    area.weatherType = bean.skycon;
                    area.gradient = getWeatherTypeLinearGradient(bean.skycon);
                    area.rect = new RectF(left, 0, right, areaHeight);
                    area.icon = getWeatherTypeBitmapWithCache(bean.skycon);
                    // The icon is centred horizontally in the band and sits on its bottom edge.
                    area.iconRect = new RectF(area.rect.centerX() - bitmapWidth / 2, areaHeight - bitmapWidth,
                            area.rect.centerX() + bitmapWidth / 2, areaHeight);
                    areaList.add(area);
                } else {
                    // Extending the run moves the band's right edge, so the icon rectangle is
                    // rebuilt to stay centred in the wider band.
                    area.rect.right = right;
                    area.iconRect = new RectF(area.rect.centerX() - bitmapWidth / 2, areaHeight - bitmapWidth,
                            area.rect.centerX() + bitmapWidth / 2, areaHeight);
                }
            }
        }
    }

    /**
     * Returns the cached icon for the type, or loads it and stores it; the cache does not treat
     * null as a hit, so a failed load is retried on the next call.
     */
    private Bitmap getWeatherTypeBitmapWithCache(String weatherType) {
        Bitmap bitmap = bitmapCache.get(weatherType);
        if (bitmap != null) {
            return bitmap;
        }
        // Decodes at twice the display size; drawBitmap later scales it down into iconRect.
        bitmap = ImageUtils.getBitmap(WeatherUtils.getWeatherIconByType(weatherType), bitmapWidth * 2, bitmapWidth * 2);
        bitmapCache.put(weatherType, bitmap);
        return bitmap;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebuilds the areas after reattaching, because detaching recycled the cached icons that
        // the old areas still reference.
        setHourlyBeanList(hourlyBeanList);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Recycles every cached icon. Areas built earlier may still hold these bitmaps, which is
        // why drawWeatherTypeIcon checks isRecycled.
        for (Map.Entry<String, Bitmap> entry : bitmapCache.entrySet()) {
            Bitmap bitmap = entry.getValue();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        bitmapCache.clear();
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        c.save();
        // Moves the chart origin to the scroll-aligned x and to fromY vertically; every path and
        // rect is built relative to this origin.
        c.translate(translateX, fromY);
        drawWeatherTypeBackground(c);
        drawTemperature(c);
        c.restore();
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        // onDrawForeground runs after the children are drawn, so the icons appear above the items.
        super.onDrawForeground(canvas);
        canvas.save();
        canvas.translate(translateX, fromY);
        drawWeatherTypeIcon(canvas);
        canvas.restore();
    }

    private void drawTemperature(Canvas canvas) {
        canvas.drawPath(temperaturePath, linePaint);
        for (int i = 0; i < pointList.size(); i++) {
            PointF point = pointList.get(i);
            // Each point is a larger white dot with a shadow, with a smaller blue dot on top of
            // it.
            canvas.drawCircle(point.x, point.y, radiusL, whitePointPaint);
            canvas.drawCircle(point.x, point.y, radiusS, bluePointPaint);
        }
    }

    private void drawWeatherTypeIcon(Canvas canvas) {
        for (int i = 0; i < areaList.size(); i++) {
            WeatherArea area = areaList.get(i);
            // Skips bands that lie entirely outside the visible width once shifted by translateX.
            if (area.rect.right + translateX > 0 && area.rect.left + translateX < getWidth()) {
                drawWeatherTypeIcon(canvas, area);
            }
        }
    }

    private void drawWeatherTypeIcon(Canvas canvas, WeatherArea area) {
        canvas.save();
        // Bitmaps recycled on detach are skipped rather than drawn.
        if (!area.icon.isRecycled()) {
            canvas.drawBitmap(area.icon, null, area.iconRect, bitmapPaint);
        }
        canvas.restore();
    }

    /**
     * Visible bands are drawn first and the mask after them, because the mask must paint over the
     * gradients above the curve.
     */
    private void drawWeatherTypeBackground(Canvas canvas) {
        for (int i = 0; i < areaList.size(); i++) {
            WeatherArea area = areaList.get(i);
            if (area.rect.right + translateX > 0 && area.rect.left + translateX < getWidth()) {
                drawWeatherTypeBackground(canvas, area);
            }
        }
        canvas.drawPath(areaMaskPath, areaMaskPaint);
    }

    private void drawWeatherTypeBackground(Canvas canvas, WeatherArea area) {
        // One shared paint serves all bands; the shader is swapped to each band's gradient before
        // its rect is drawn.
        areaPaint.setShader(area.gradient);
        canvas.drawRect(area.rect, areaPaint);
    }


    private float getOffsetX(WeatherArea area) {
        float left = area.rect.left + translateX;
        float right = area.rect.right + translateX;
        // 没有被裁切
        if (left >= 0 && right <= getWidth()) {
            return 0;
        }
        // 两边被裁切
        if (left < 0 && right > getWidth()) {
            left = 0;
            right = getWidth();
        }
        // 左边被裁切
        else if (left < 0) {
            // 可见宽度不足一个item的话
            if (right - 0 < itemWidth) {
                left = right - itemWidth;
            } else {
                left = 0;
            }
        }
        // 右边被裁切
        else {
            right = getWidth();
            if (right - left < itemWidth) {
                right = left + itemWidth;
            }
        }
        return (left + right) / 2 - translateX - area.iconRect.centerX();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Aligns the chart with the first column: the left padding minus how far the list has
        // scrolled.
        translateX = getPaddingLeft() - computeHorizontalScrollOffset();
    }

    @Override
    public void scrollToPosition(int position) {
        // Recomputes the shift after a programmatic jump; whether the new scroll offset is already
        // in place depends on RecyclerView's layout timing.
        super.scrollToPosition(position);
        translateX = getPaddingLeft() - computeHorizontalScrollOffset();
    }

    static class WeatherArea {
        String weatherType;//天气类型
        LinearGradient gradient;//生成的渐变色
        RectF rect;//背景色块位置
        Bitmap icon;//天气类型的icon
        RectF iconRect;//icon的位置
    }
}
