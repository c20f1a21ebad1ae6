/*
 * Draws an animated weather backdrop: a vertical two-color gradient with bitmap sprites on top
 * (drifting clouds, twinkling stars, falling rain and snow, rotating sun rings), chosen by a
 * weather key string. setWeatherType runs a 1.5 s animator that blends the gradient from
 * currentColors toward the key's pair in gradientColors and dips sprite opacity through
 * alphaScale. Past the halfway point it calls setupWeatherEffects, which rebuilds the sprite lists
 * once per key. onDraw picks the scene for appliedWeather, and each draw routine advances its
 * sprites by wall-clock time; within this class only onSensorChanged requests a redraw.
 * Orientation readings become the tiltX/tiltY pixel offsets that shift sprites, and decoded
 * bitmaps are cached and recycled on detach.
 */
package com.syvetor.weather.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Shader;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements SensorEventListener so the view itself is the listener registered with the sensor
 * manager.
 */
public class WeatherBackgroundAnimationView extends View implements SensorEventListener {
    private static final float RAIN_BOTTOM_RATIO = 0.8f;
    private static final float RAIN_TOP_RATIO = 0.2f;
    /**
     * Weather keys compared with equals in refreshWeather, setupWeatherEffects and onDraw; a key
     * passed to setWeatherType needs an entry in gradientColors, or the lookups in updateGradient
     * and onAnimationEnd throw NullPointerException.
     */
    public static final String defaultWeatherKey = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String clearNightKey = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String partlyCloudyKey = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String partlyCloudyNightKey = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String cloudyKey = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String fogKey = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String smogKey = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String hazeKey = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String mistKey = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String rainKey = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String showerKey = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String heavyRainKey = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String heavyShowerKey = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String sleetKey = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String snowKey = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String heavySnowKey = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String blizzardKey = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String dustKey = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String dustStormKey = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String windKey = StringDecoder.decode(new byte[]{},new byte[]{});
    /**
     * Created on the first setWeatherType call and reused for every later transition.
     */
    private ValueAnimator colorAnimator;
    /**
     * Key whose sprites currently exist and which onDraw renders; setupWeatherEffects skips work
     * while it already equals the requested key, and onDetachedFromWindow resets it after the
     * bitmaps are recycled.
     */
    private String appliedWeather = "";
    /**
     * Key the color animation is heading toward; refreshWeather also reads it to pick the next key
     * in its cycle.
     */
    private String targetWeather = "";
    /**
     * Global opacity factor applied in setAlphaScale; updateGradient drives it from 1 down to 0 at
     * mid-animation and back to 1 at the end.
     */
    private float alphaScale = 1f;
    private SensorManager sensorManager;
    /**
     * Pixel offsets produced by currentAngle from orientation readings; the scene draw routines
     * add them to sprite positions so the scene shifts as the device tilts.
     */
    private float tiltX;
    private float tiltY;
    /**
     * applyTilt uses camera and matrix together; matrix is overwritten on every call and must be
     * concatenated right after.
     */
    private Camera camera;
    private Matrix matrix;
    private Sensor orientationSensor;
    /**
     * Maps a key to a {top, bottom} ARGB pair used for the LinearGradient; several keys share one
     * array instance, and no code writes into these arrays.
     */
    private static final HashMap<String,int[]> gradientColors = new HashMap<>();

    static {
        gradientColors.put(StringDecoder.decode(new byte[]{},new byte[]{}),new int[]{-12284417,-6828289});
        gradientColors.put(StringDecoder.decode(new byte[]{},new byte[]{}),new int[]{-14666149,-13805453});
        gradientColors.put(StringDecoder.decode(new byte[]{},new byte[]{}),new int[]{-8803094,-7555356});
        gradientColors.put(StringDecoder.decode(new byte[]{},new byte[]{}),new int[]{-14009513,-12557712});
        gradientColors.put(StringDecoder.decode(new byte[]{},new byte[]{}),new int[]{-8419170,-5656388});
        // One array shared by four keys, so those keys blend to identical colors.
        int[] fogColors =  new int[]{-9208946,-7629404};
        gradientColors.put(StringDecoder.decode(new byte[]{},new byte[]{}),fogColors);
        gradientColors.put(StringDecoder.decode(new byte[]{},new byte[]{}),fogColors);
        gradientColors.put(StringDecoder.decode(new byte[]{},new byte[]{}),fogColors);
        gradientColors.put(StringDecoder.decode(new byte[]{},new byte[]{}),fogColors);
        int[] rainColors =  new int[]{-8683369,-7630171};
        gradientColors.put(StringDecoder.decode(new byte[]{},new byte[]{}),rainColors);
        gradientColors.put(StringDecoder.decode(new byte[]{},new byte[]{}),rainColors);

        int[] heavyRainColors =new int[]{-8683369,-7630171};
        gradientColors.put(StringDecoder.decode(new byte[]{},new byte[]{}),heavyRainColors);
        gradientColors.put(StringDecoder.decode(new byte[]{},new byte[]{}),heavyRainColors);
        int[] snowColors =  new int[]{-9069593,-5846273};
        gradientColors.put(StringDecoder.decode(new byte[]{},new byte[]{}),snowColors);
        gradientColors.put(StringDecoder.decode(new byte[]{},new byte[]{}),snowColors);
        int[] heavySnowColors =  new int[]{-9069593,-5846273};
        gradientColors.put(StringDecoder.decode(new byte[]{},new byte[]{}),heavySnowColors);
        gradientColors.put(StringDecoder.decode(new byte[]{},new byte[]{}),heavySnowColors);
        int[] dustColors = new int[]{-5410505,-1726892};
        gradientColors.put(StringDecoder.decode(new byte[]{},new byte[]{}),dustColors);
        gradientColors.put(StringDecoder.decode(new byte[]{},new byte[]{}),dustColors);
        gradientColors.put(StringDecoder.decode(new byte[]{},new byte[]{}),new int[]{-9916693,-8140033});

    }
    /**
     * Before any animation this paint is a solid color; from the first animation frame onward its
     * shader is replaced on each frame with a new gradient.
     */
    private Paint backgroundPaint;
    /**
     * Shared by every sprite draw; each routine sets its alpha per sprite through setAlphaScale
     * and resets it to 1 at the end so the next routine starts from full opacity.
     */
    private Paint paint;
    /**
     * Start pair of the current blend, initialized to the same numbers as the first pair put into
     * gradientColors; updated when an animation ends or is interrupted.
     */
    private int[] currentColors = new int[]{-12284417, -6828289};
    /**
     * Blended pair from the latest animation frame, kept so an interrupted transition can resume
     * from the colors last drawn.
     */
    private int[] interpolatedColors = new int[2];

    /**
     * Every constructor ends in initPaints, so paints, camera, matrix and the sensor lookup exist
     * before any draw or setWeatherType call.
     */
    public WeatherBackgroundAnimationView(Context context) {
        super(context);
        initPaints();
    }

    public WeatherBackgroundAnimationView(Context context, AttributeSet atts) {
        super(context, atts);
        initPaints();
    }

    public WeatherBackgroundAnimationView(Context context, AttributeSet atts, int defStyle) {
        super(context, atts, defStyle);
        initPaints();
    }

    public WeatherBackgroundAnimationView(Context context, AttributeSet atts, int defTheme, int defStyleRes) {
        super(context, atts, defTheme, defStyleRes);
        initPaints();
    }

    /**
     * Returns early for the key already targeted, so repeated calls do not restart the transition.
     */
    public void setWeatherType(String type) {
        if (TextUtils.equals(targetWeather, type)) return;
        targetWeather = type;
        // The end listener reads targetWeather when it fires rather than capturing a key, so it
        // always settles on the most recent target.
        if (colorAnimator == null) {
            colorAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            colorAnimator.setDuration(1500);
            colorAnimator.addUpdateListener(animation -> {
                updateGradient(animation);
            });
            colorAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Also runs from cancel() below, which calls onAnimationEnd; at that point
                    // targetWeather already holds the new key.
                    currentColors[0] = gradientColors.get(targetWeather)[0];
                    currentColors[1] = gradientColors.get(targetWeather)[1];
                }
            });
        }
        // The copy must follow cancel(): the end callback has just written the new target's final
        // colors into currentColors, and these two lines overwrite them with the on-screen blend
        // so the restart does not jump.
        if (colorAnimator.isRunning()) {
            colorAnimator.cancel();
            currentColors[0] = interpolatedColors[0];
            currentColors[1] = interpolatedColors[1];
        }
        // start() restarts from fraction 0, so every transition takes the full 1500 ms even when
        // interrupted near its end.
        colorAnimator.start();
    }

    /**
     * Per-frame update that blends both gradient stops and places the sprite swap at the point of
     * lowest opacity.
     */
    private void updateGradient(ValueAnimator animation) {
        float progress = animation.getAnimatedFraction();
        // Cosine dip: progress 0 gives 1, 0.25 gives 0.5, 0.5 gives 0, and 1 gives 1 again, so
        // sprites fade out, swap, and fade back in.
        alphaScale = (float) ((1.0 + Math.cos(2.0f * progress * Math.PI)) / 2.0);
        interpolatedColors[0] = (Integer) GammaArgbEvaluator.getInstance().evaluate(progress, currentColors[0], gradientColors.get(targetWeather)[0]);
        interpolatedColors[1] = (Integer) GammaArgbEvaluator.getInstance().evaluate(progress, currentColors[1], gradientColors.get(targetWeather)[1]);
        // Builds the gradient from the current height on each frame, so a resize takes effect at
        // the next transition frame.
        backgroundPaint.setShader(new LinearGradient(0, 0, 0, getHeight(), interpolatedColors[0], interpolatedColors[1], Shader.TileMode.CLAMP));
        // Called on every frame after the midpoint, but setupWeatherEffects returns immediately
        // once appliedWeather matches, so the sprites are built once per transition.
        if (progress > 0.5f) setupWeatherEffects(targetWeather);
    }

    // Switches to the next weather type of a fixed cycle.
    public void refreshWeather() {
        // Keys outside the chain (smog, haze, mist, shower, heavy shower, snow, blizzard, dust
        // storm) and windKey all fall through to defaultWeatherKey; for example rainKey leads to
        // heavyRainKey, and the change is animated through setWeatherType.
        String type = targetWeather;
        String effect;
        if (type.equals(defaultWeatherKey)) {
            effect = clearNightKey;
        } else if (type.equals(clearNightKey)) {
            effect = partlyCloudyKey;
        } else if (type.equals(partlyCloudyKey)) {
            effect = partlyCloudyNightKey;
        } else if (type.equals(partlyCloudyNightKey)) {
            effect = cloudyKey;
        } else if (type.equals(cloudyKey)) {
            effect = fogKey;
        } else if (type.equals(fogKey)) {
            effect = rainKey;
        } else if (type.equals(rainKey)) {
            effect = heavyRainKey;
        } else if (type.equals(heavyRainKey)) {
            effect = sleetKey;
        } else if (type.equals(sleetKey)) {
            effect = heavySnowKey;
        } else if (type.equals(heavySnowKey)) {
            effect = dustKey;
        } else if (type.equals(dustKey)) {
            effect = windKey;
        } else {
            effect = defaultWeatherKey;
        }
        setWeatherType(effect);
    }

    /**
     * Rebuilds the sprite lists for a key; spawnClouds arguments are drawable set, cloud count,
     * milliseconds per pass, opacity factor and starting height as a fraction of the view height.
     */
    private void setupWeatherEffects(String type) {
        if (TextUtils.equals(appliedWeather, type)) return;
        appliedWeather = type;
        // Sprite positions come from getWidth and getHeight at this moment, so this must run after
        // layout; createStarBackground also needs both sizes above zero for Bitmap.createBitmap.
        if (type.equals(defaultWeatherKey)) {
            // Clear day: 2 clouds, each taking 30 s per pass, starting at 20 % of the height.
            spawnClouds(clearCloudIds, 2, 30000, 1.0f, 0.2f);
        } else if (type.equals(clearNightKey)) {
            createStarBackground(1000);
            // Night clouds are fainter (0.5 opacity factor) and 1.3 times larger than the day
            // clouds.
            spawnCloudsWithScale(clearCloudIds, 2, 30000, 0.5f, 0.2f, 1.3f);
            spawnStars(100);
        } else if (type.equals(partlyCloudyKey)) {
            spawnClouds(partlyCloudyCloudIds, 5, 20000, 1.0f, 0.4f);
        } else if (type.equals(partlyCloudyNightKey)) {
            createStarBackground(300);
            spawnClouds(partlyCloudyCloudIds, 5, 20000, 0.3f, 0.4f);
            spawnStars(50);
        } else if (type.equals(cloudyKey)) {
            spawnClouds(cloudyCloudIds, 7, 20000, 1.0f, 0.4f);
        } else if (type.equals(fogKey) || type.equals(smogKey) || type.equals(hazeKey) || type.equals(mistKey)) {
            spawnClouds(fogCloudIds, 10, 30000, 1.0f, 0.6f);
        } else if (type.equals(rainKey) || type.equals(showerKey)) {
            spawnClouds(rainCloudIds, 10, 20000, 1.0f, 0.4f);
            // Rain and snow branches also refill their particle lists; lists from earlier keys
            // stay in memory but onDraw draws only the lists for the applied scene.
            spawnRainDrops(10);
        } else if (type.equals(heavyRainKey) || type.equals(heavyShowerKey)) {
            spawnClouds(rainCloudIds, 15, 20000, 1.0f, 0.4f);
            spawnRainDrops(50);
        } else if (type.equals(sleetKey) || type.equals(snowKey)) {
            spawnClouds(snowCloudIds, 3, 30000, 1.0f, 0.4f);
            spawnSnowflakes(30);
        } else if (type.equals(heavySnowKey) || type.equals(blizzardKey)) {
            spawnClouds(snowCloudIds, 3, 30000, 1.0f, 0.4f);
            spawnSnowflakes(100);
        } else if (type.equals(dustKey) || type.equals(dustStormKey)) {
            spawnClouds(dustCloudIds, 10, 20000, 1.0f, 0.4f);
        } else if (type.equals(windKey)) {
            // A key matching no branch still becomes appliedWeather, and onDraw then draws only
            // the background.
            spawnClouds(windCloudIds, 4, 10000, 1.0f, 0.4f);
        }
    }

    /**
     * backgroundPaint starts as the second color of the default entry, so the view is not blank
     * before the first transition.
     */
    private void initPaints() {
        paint = new Paint();
        paint.setColor(0xff00ffff);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        backgroundPaint.setColor(gradientColors.get(defaultWeatherKey)[1]);
        camera = new Camera();
        matrix = new Matrix();
        initSensor();
    }

    /**
     * Builds a 3D rotation of x degrees about the X axis and y about the Y axis into matrix;
     * save/restore returns the camera to its neutral state, so rotations do not accumulate between
     * calls.
     */
    private void applyTilt(float x, float y) {
        camera.save();
        camera.rotateX(x);
        camera.rotateY(y);
        camera.getMatrix(matrix);
        camera.restore();
    }

    /**
     * getDefaultSensor can return null on a device without this sensor; the register calls check
     * orientationSensor for null and do nothing in that case.
     */
    private void initSensor() {
        sensorManager = (SensorManager) getContext().getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
        orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (orientationSensor != null) {
            sensorManager.registerListener(this, orientationSensor, SensorManager.SENSOR_DELAY_GAME);
        }
        if (colorAnimator != null && !colorAnimator.isRunning()) {
            colorAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The recycled bitmaps are still held by the sprite lists, which is why appliedWeather is
        // reset: the next transition must respawn sprites before they are drawn again.
        super.onDetachedFromWindow();
        sensorManager.unregisterListener(this);
        recycleBitmaps();
        appliedWeather = "";
    }

    /**
     * Lets a caller resume tilt updates without reattaching the view; pairs with stopSensor.
     */
    public void startSensor() {
        if (orientationSensor != null) {
            sensorManager.registerListener(this, orientationSensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stopSensor() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_ORIENTATION) return;
        tiltX = currentAngle(-event.values[2]);
        tiltY = currentAngle(-event.values[1]);
        // Skips the redraw while the view is fully transparent; this call is the only redraw
        // request in the class, so with no sensor the scene only refreshes when something outside
        // invalidates it.
        if (getAlpha() > 0) invalidate();
    }

    /**
     * Maps degrees to pixels so that 90 degrees equals half the width; with width 1080, a roll of
     * 30 gives tiltX = -30 / 90 * 540 = -180. The width is halved with integer division.
     */
    private float currentAngle(float angle) {
        return angle / 90 * (getWidth() / 2);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawBackground(canvas);
        super.onDraw(canvas);
        // Resets paint alpha to 255 times alphaScale, undoing any alpha left by the last draw or
        // by createStarBackground.
        setAlphaScale(1);
        String type = appliedWeather;
        if (type.equals(defaultWeatherKey)) {
            drawClearScene(canvas);
        } else if (type.equals(clearNightKey)) {
            drawNightScene(canvas);
        } else if (type.equals(partlyCloudyKey)) {
            drawPartlyCloudyScene(canvas);
        } else if (type.equals(partlyCloudyNightKey)) {
            drawPartlyCloudyNightScene(canvas);
        } else if (type.equals(cloudyKey)) {
            drawCloudyScene(canvas);
        } else if (type.equals(fogKey) || type.equals(smogKey) || type.equals(hazeKey) || type.equals(mistKey)) {
            drawFogScene(canvas);
        } else if (type.equals(rainKey) || type.equals(showerKey) || type.equals(heavyRainKey) || type.equals(heavyShowerKey)) {
            drawRainScene(canvas);
        } else if (type.equals(sleetKey) || type.equals(snowKey) || type.equals(heavySnowKey) || type.equals(blizzardKey)) {
            drawSnowScene(canvas);
        } else if (type.equals(dustKey) || type.equals(dustStormKey)) {
            drawDustScene(canvas);
        } else if (type.equals(windKey)) {
            drawWindScene(canvas);
        }
    }

    private void drawBackground(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);
    }

    /**
     * Spawn routines pick one drawable at random from a set for each sprite.
     */
    private int[] clearCloudIds = new int[]{R.drawable.weather_clear_day_cloud0};
    private int[] partlyCloudyCloudIds = new int[]{R.drawable.weather_partly_cloudy_cloud0, R.drawable.weather_partly_cloudy_cloud1, R.drawable.weather_partly_cloudy_cloud2};
    private int[] cloudyCloudIds = new int[]{R.drawable.weather_cloudy_cloud0, R.drawable.weather_cloudy_cloud1, R.drawable.weather_cloudy_cloud2};
    private int[] rainCloudIds = new int[]{R.drawable.weather_rain_cloud0, R.drawable.weather_rain_cloud1};
    private int[] snowCloudIds = new int[]{R.drawable.weather_snow_cloud0, R.drawable.weather_snow_cloud1};
    private int[] fogCloudIds = new int[]{R.drawable.weather_fog_cloud0, R.drawable.weather_fog_cloud1};
    private int[] dustCloudIds = new int[]{R.drawable.weather_dust_cloud0, R.drawable.weather_dust_cloud1};
    private int[] windCloudIds = new int[]{R.drawable.weather_wind_cloud0, R.drawable.weather_wind_cloud1};
    private int[] starIds = new int[]{R.drawable.weather_clear_night_star0, R.drawable.weather_clear_night_star1};

    private void drawClearScene(Canvas canvas) {
        drawClouds(canvas);
        drawSunCircles(canvas);
    }

    /**
     * Index-aligned with sunCirclePositions: both arrays hold 13 entries, and circle i is placed
     * at position i.
     */
    private int[] sunCircleIds = new int[]{R.drawable.weather_clear_day_circle0, R.drawable.weather_clear_day_circle1, R.drawable.weather_clear_day_circle2,
            R.drawable.weather_clear_day_circle3, R.drawable.weather_clear_day_circle4, R.drawable.weather_clear_day_circle5,
            R.drawable.weather_clear_day_circle6, R.drawable.weather_clear_day_circle7, R.drawable.weather_clear_day_circle8,
            R.drawable.weather_clear_day_circle9, R.drawable.weather_clear_day_circle10, R.drawable.weather_clear_day_circle11,
            R.drawable.weather_clear_day_circle12};

    /**
     * Fractions of the width along a diagonal from the top-right corner toward the lower left; 0
     * puts a circle on the corner itself.
     */
    private float[] sunCirclePositions = new float[]{0f, 0f, 0.06f, 0.075f, 0.089f, 0.085f, 0.225f, 0.258f, 0.331f, 0.371f, 0.379f, 0.475f, 0.517f};

    private void drawSunCircles(Canvas canvas) {
        for (int i = 0; i < sunCircleIds.length; i++) {
            Bitmap bitmap = loadBitmap(sunCircleIds[i]);
            canvas.save();
            // Example with width 1080 and no tilt: fraction 0.5 puts the circle at (540, 540).
            // Tilt terms grow with the fraction, so circles farther from the corner move more.
            canvas.translate(getWidth() - (getWidth() - 2f * tiltX) * sunCirclePositions[i], (getWidth() + 2f * tiltY) * sunCirclePositions[i]);
            // All circles share one rotation, a full turn every 20 s.
            canvas.rotate(angleFromTime(20000));
            // Unary minus binds before the shift, so the offset is (-w) >> 1, which centers the
            // bitmap (w = 101 gives -51).
            canvas.drawBitmap(bitmap, -bitmap.getWidth() >> 1, -bitmap.getHeight() >> 1, paint);
            canvas.restore();
        }
    }

    /**
     * Position of the cloud that most recently wrapped; drawing starts there so the newly
     * restarted, smallest cloud is painted beneath the larger ones.
     */
    private int cloudIndex = 0;
    private ArrayList<WeatherParticle> clouds = new ArrayList<>();
    private ArrayList<StarSprite> stars = new ArrayList<>();

    /**
     * Empty list is fine: the loop body, and its modulo by size, never runs.
     */
    private void drawClouds(Canvas canvas) {
        long time = System.currentTimeMillis();
        int index = cloudIndex;
        for (int i = 0; i < clouds.size(); i++) {
            WeatherParticle cloud = clouds.get((i + index) % clouds.size());
            // type holds milliseconds per pass: with 20000, a 16 ms frame adds 0.0008 to progress.
            cloud.y += (time - cloud.startTime) * 1f / cloud.type;
            cloud.startTime = time;
            if (cloud.y > 1) {
                // Subtracting 1 instead of resetting to 0 keeps the overshoot, so a long gap
                // between frames does not bunch clouds together.
                cloud.y -= 1f;
                cloudIndex = (i + index) % clouds.size();
            }
            float progress = cloud.y;
            canvas.save();
            // Interpolates from the start point to the end point by progress; tilt is scaled by
            // progress (vertical tilt by a further 0.2), so nearer, later clouds shift more.
            canvas.translate(cloud.from.x + (cloud.to.x - cloud.from.x) * progress + cloud.y * tiltX, cloud.from.y + (cloud.to.y - cloud.from.y) * progress + cloud.y * tiltY * 0.2f);
            // speed acts as a size factor: progress 0 gives half of it and progress 1 gives twice
            // it.
            float scale = cloud.speed * (0.5f + progress * 1.5f);
            canvas.scale(scale, scale);
            float alpha = cloud.x;
            // Fades in over the first 20 % of the path and out over the last 10 %; progress 0.1
            // gives half opacity, 0.95 gives half as well.
            if (progress < 0.2f) {
                alpha *= progress * 5;
            } else if (progress > 0.9f) {
                alpha *= Math.max(0, (1 - progress) * 10);
            }
            setAlphaScale(alpha);
            canvas.drawBitmap(cloud.bitmap, -cloud.bitmap.getWidth() >> 1, -cloud.bitmap.getHeight() >> 1, paint);
            canvas.restore();
        }
        setAlphaScale(1);
    }

    /**
     * Converts the current time into degrees within a repeating period; with 20000 ms, a remainder
     * of 5000 gives 90 degrees.
     */
    private float angleFromTime(int duration) {
        return System.currentTimeMillis() % duration / (duration / 360.0f);
    }

    /**
     * Needs backgroundBitmap, which the night branches of setupWeatherEffects create before this
     * scene can be applied; the star field is drawn first, clouds last.
     */
    private void drawNightScene(Canvas canvas) {
        canvas.drawBitmap(backgroundBitmap, 0, 0, paint);
        drawStars(canvas, stars);
        drawClouds(canvas);
    }

    private void drawStars(Canvas canvas, ArrayList<StarSprite> sprites) {
        for (int i = 0; i < sprites.size(); i++) {
            StarSprite sprite = sprites.get(i);
            long time = System.currentTimeMillis();
            // y is a twinkle phase advanced by elapsed time over type milliseconds and wrapped
            // into [0, 1).
            sprite.y += (time - sprite.time) * 1f / sprite.type;
            sprite.y = sprite.y % 1;
            sprite.time = time;
            // Opacity peaks (at x) at phases 0, 0.5 and 1, and drops to 0 at 0.25 and 0.75, so
            // each star twinkles twice per period.
            setAlphaScale(sprite.x * (float) (1.0 - Math.abs(Math.sin(2f * sprite.y * Math.PI))));
            canvas.save();
            canvas.translate(sprite.origin.x, sprite.origin.y);
            canvas.scale(sprite.size, sprite.size);
            // Drawn from its top-left corner at origin, unlike the clouds, which are centered.
            canvas.drawBitmap(sprite.bitmap, 0, 0, paint);
            canvas.restore();
        }
        setAlphaScale(1);
    }

    private void setAlphaScale(float scale) {
        // Truncates to an int; scale 0.5 with alphaScale 0.8 gives 102.
        paint.setAlpha((int) (scale * 255 * alphaScale));
    }

    private int[] rainDropIds = new int[]{R.drawable.weather_rain_drop0, R.drawable.weather_rain_drop1,
            R.drawable.weather_rain_drop2, R.drawable.weather_rain_drop3, R.drawable.weather_rain_drop4};

    /**
     * Same as spawnCloudsWithScale with a size factor of 1.
     */
    private void spawnClouds(int[] ids, int count, int duration, float scale, float y) {
        spawnCloudsWithScale(ids, count, duration, scale, y, 1);
    }

    private void spawnCloudsWithScale(int[] ids, int count, int duration, float scale, float y, float speed) {
        // Replaces the whole cloud set and restarts the draw order at the first cloud.
        clouds.clear();
        cloudIndex = 0;
        for (int i = 0; i < count; i++) {
            WeatherParticle sprite = new WeatherParticle();
            sprite.bitmap = loadBitmap(ids[randomInt(0, ids.length)]);
            sprite.type = duration;
            sprite.startTime = System.currentTimeMillis();
            // Staggers clouds evenly along the path: with 5 clouds the progress values are 0, 0.2,
            // 0.4, 0.6 and 0.8.
            sprite.y = 1f * i / count;
            // x is the cloud's peak opacity, between 0.5 and 1 times the opacity factor.
            sprite.x = randomFloat(0.5f, 1f) * scale;
            sprite.speed = randomFloat(1f, 2f) * speed;
            // Starts in the middle fifth of the width at the given height fraction and heads to a
            // random x on the top edge, so clouds rise, spread and grow.
            sprite.from = new Point((int) randomFloat(getWidth() * 0.4f, getWidth() * 0.6f), (int) (getHeight() * y));
            sprite.to = new Point(randomInt(0, getWidth()), 0);
            clouds.add(sprite);
        }
    }

    /**
     * Builds twinkling stars at random positions across the current view size.
     */
    private void spawnStars(int count) {
        stars.clear();
        stars = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            StarSprite star = new StarSprite();
            star.bitmap = loadBitmap(starIds[randomInt(0, starIds.length)]);
            star.size = randomFloat(0.3f, 1.0f);
            star.x = randomFloat(0.3f, 1.0f) * randomFloat(0.3f, 1.0f);
            // Period in milliseconds scaled by size, so smaller stars twinkle faster: size 0.5
            // with 10000 gives 5000 ms.
            star.type = (int) (randomInt(5000, 20000) * star.size);
            // Random starting phase so the stars do not pulse together.
            star.y = randomFloat(0.0f, 1.0f);
            star.time = System.currentTimeMillis();
            star.origin = new Point(randomInt(0, getWidth()), randomInt(0, getHeight()));
            stars.add(star);
        }
    }

    /**
     * Half-open range: Math.random() is below 1, so randomInt(0, 3) yields 0, 1 or 2, never 3;
     * with min equal to max it returns min.
     */
    private int randomInt(int min, int max) {
        return (int) (Math.random() * (max - min) + min);
    }

    private float randomFloat(float min, float max) {
        return (float) (Math.random() * (max - min) + min);
    }

    /**
     * Pre-rendered faint star field at the view size, drawn under the night scenes.
     */
    private Bitmap backgroundBitmap;

    private void createStarBackground(int count) {
        if (backgroundBitmap != null) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
        // Sized to the view at spawn time; a later resize does not rebuild it.
        backgroundBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(backgroundBitmap);
        for (int i = 0; i < count; i++) {
            // Faint stars: alpha between 20 and 65 out of 255. This leaves paint at a random
            // alpha, which onDraw resets before sprite drawing.
            paint.setAlpha(randomInt(20, 66));
            cv.save();
            cv.translate(randomInt(0, getWidth()), randomInt(0, getHeight()));
            float scale = randomFloat(0.1f, 0.5f);
            cv.scale(scale, scale);
            // Cycles through the star drawables by index instead of picking at random.
            cv.drawBitmap(loadBitmap(starIds[i % starIds.length]), 0, 0, paint);
            cv.restore();
        }
    }

    /**
     * Scenes drawn from clouds only; which cloud images they show was chosen in
     * setupWeatherEffects.
     */
    private void drawPartlyCloudyScene(Canvas canvas) {
        drawClouds(canvas);
    }

    private void drawPartlyCloudyNightScene(Canvas canvas) {
        canvas.drawBitmap(backgroundBitmap, 0, 0, paint);
        drawStars(canvas, stars);
        drawClouds(canvas);
    }

    private void drawCloudyScene(Canvas canvas) {
        drawClouds(canvas);
    }

    private void drawFogScene(Canvas canvas) {
        drawClouds(canvas);
    }

    private void drawDustScene(Canvas canvas) {
        drawClouds(canvas);
    }

    private void drawWindScene(Canvas canvas) {
        drawClouds(canvas);
    }

    //下雨
    private ArrayList<SnowParticle> rainDrops = new ArrayList<>();

    /**
     * Drops are drawn before the clouds so the clouds cover them.
     */
    private void drawRainScene(Canvas canvas) {
        drawRainDrops(canvas);
        drawCloudyScene(canvas);
    }

    /**
     * Field use here: y is fall progress, type milliseconds per fall, width the x pixel, height
     * the top y, alpha the bottom y, and x the opacity.
     */
    private void drawRainDrops(Canvas canvas) {
        long time = System.currentTimeMillis();
        for (int i = 0; i < rainDrops.size(); i++) {
            SnowParticle sprite = rainDrops.get(i);
            sprite.y += (time - sprite.time) * 1f / sprite.type;
            sprite.time = time;
            if (sprite.y > 1) {
                // A wrapped drop restarts at a new random x, keeping its fractional overshoot in
                // y.
                sprite.width = randomInt(0, getWidth());
                sprite.y = sprite.y % 1f;
            }
            setAlphaScale(sprite.x);
            canvas.save();
            canvas.translate(sprite.width, sprite.height);
            // Slants the fall: tiltX of half the width gives -22.5 degrees.
            canvas.rotate(-tiltX / getWidth() * 45f);
            // Moves along the rotated axis; with height 2000 (top 400, bottom 1600) progress 0.5
            // puts the drop 600 px below the top.
            canvas.translate(0, (sprite.alpha - sprite.height) * sprite.y);
            canvas.drawBitmap(sprite.bitmap, 0, 0, paint);
            canvas.restore();
        }
        setAlphaScale(1);
    }

    /**
     * Drops fall from 20 % to 80 % of the view height in 500 ms each, staggered by i / count so
     * they are spread evenly.
     */
    private void spawnRainDrops(int count) {
        int top = (int) (getHeight() * 0.2f);
        int bottom = (int) (getHeight() * 0.8f);
        rainDrops.clear();
        for (int i = 0; i < count; i++) {
            SnowParticle group = new SnowParticle();
            group.bitmap = loadBitmap(rainDropIds[randomInt(0, rainDropIds.length)]);
            group.type = 500;
            group.x = randomFloat(0.5f, 1f);
            group.y = 1f * i / count;
            group.width = randomInt(0, getWidth());
            group.height = top;
            group.alpha = bottom;
            group.time = System.currentTimeMillis();
            rainDrops.add(group);
        }
    }

    //下雪
    private int[] snowflakeIds = new int[]{
            R.drawable.weather_snow_snowflake0, R.drawable.weather_snow_snowflake1, R.drawable.weather_snow_snowflake2,
            R.drawable.weather_snow_snowflake3, R.drawable.weather_snow_snowflake4, R.drawable.weather_snow_snowflake5};
    /**
     * Snowflakes for the snow scenes; spawnSnowflakes fills the list and drawSnowflakes advances
     * and draws it.
     */
    private ArrayList<CloudSprite> snowflakes = new ArrayList<>();

    private void drawSnowScene(Canvas canvas) {
        drawSnowflakes(canvas);
        drawClouds(canvas);
    }

    /**
     * Field use here: alpha is fall progress, duration the last frame time, frameWidth
     * milliseconds per fall, offsetX and offsetY the start and end x, drawWidth and drawHeight the
     * top and bottom y, scale the opacity, rotation the size, and frameHeight the degrees spun per
     * fall.
     */
    private void drawSnowflakes(Canvas canvas) {
        long time = System.currentTimeMillis();
        for (int i = 0; i < snowflakes.size(); i++) {
            CloudSprite flake = snowflakes.get(i);
            flake.alpha += (time - flake.duration) * 1f / flake.frameWidth;
            flake.duration = time;
            if (flake.alpha > 1) {
                flake.offsetX = randomInt(0, getWidth());
                // The end point is another x coordinate, which is why it is drawn from the width.
                flake.offsetY = randomInt(0, getWidth());
                flake.alpha = flake.alpha % 1f;
            }
            canvas.save();
            // Fades in over the first 10 % of the fall, then stays at full opacity.
            setAlphaScale(flake.scale * Math.min(flake.alpha * 10f, 1));
            canvas.translate(flake.offsetX + (flake.offsetY - flake.offsetX) * flake.alpha, flake.drawWidth);
            canvas.rotate(-tiltX / getWidth() * 45f);
            canvas.translate(0, (flake.drawHeight - flake.drawWidth) * flake.alpha);
            canvas.scale(flake.rotation, flake.rotation);
            // Only flakes given tumble periods (set for drawable index 0) get the 3D turn; the
            // srcX period drives both axes, and srcY only has to be positive.
            if (flake.srcX > 0 && flake.srcY > 0) {
                applyTilt(angleFromTime(flake.srcX), angleFromTime(flake.srcX));
                canvas.concat(matrix);
            }
            // Spins frameHeight degrees over one fall; 720 gives two full turns.
            canvas.rotate(flake.frameHeight * flake.alpha);
            canvas.drawBitmap(flake.bitmap, -flake.bitmap.getWidth() / 2, -flake.bitmap.getHeight() / 2, paint);
            canvas.restore();
        }
        setAlphaScale(1);
    }

    private void spawnSnowflakes(int count) {
        int bottom = getHeight();
        snowflakes.clear();
        for (int i = 0; i < count; i++) {
            CloudSprite flake = new CloudSprite();
            int index = randomInt(0, snowflakeIds.length);
            flake.bitmap = loadBitmap(snowflakeIds[index]);
            // Every flake takes 10 s to fall from y 0 to the bottom edge.
            flake.frameWidth = 10000;
            flake.frameHeight = randomInt(360, 900);
            if (index == 0) {
                flake.srcX = randomInt(5000, 10000);
                flake.srcY = randomInt(5000, 10000);
            }
            flake.scale = randomFloat(0.2f, 1f);
            flake.rotation = randomFloat(0.3f, 0.8f);
            // Staggers starting progress evenly, like the rain and clouds.
            flake.alpha = 1f * i / count;
            flake.offsetX = randomInt(0, getWidth());
            flake.offsetY = randomInt(0, getWidth());
            flake.drawWidth = 0;
            flake.drawHeight = bottom;
            flake.duration = System.currentTimeMillis();
            snowflakes.add(flake);
        }
    }

    /**
     * One decoded Bitmap per drawable id, shared by every sprite that uses it, so recycling it
     * affects all of them.
     */
    private HashMap<Integer, Bitmap> bitmapCache = new HashMap<>();

    private Bitmap loadBitmap(int id) {
        Bitmap bitmap = bitmapCache.get(id);
        if (bitmap == null) {
            // A null decode result is stored too, but get() still returns null, so the next call
            // decodes again.
            bitmap = BitmapFactory.decodeResource(getResources(), id);
            bitmapCache.put(id, bitmap);
        }
        return bitmap;
    }

    /**
     * Recycles each cached bitmap and then empties the map, so later loads decode fresh copies.
     */
    private void recycleBitmaps() {
        for (Integer key : bitmapCache.keySet()) {
            Bitmap bitmap = loadBitmap(key);
            if (bitmap != null) bitmap.recycle();
        }
        bitmapCache.clear();
    }
}
