/*
 * Draws bitmaps and drawables into a rectangle on a Canvas (tiled, stretched, centered inside or
 * center-cropped), builds new bitmaps by compositing, rounding corners, cropping, scaling and
 * rotating, decodes image files with power-of-two subsampling and EXIF rotation, and resolves a
 * Uri to a file path through DocumentsContract and ContentResolver queries. All methods are static
 * and share no mutable state. The drawing methods save the canvas, transform it, draw and restore
 * it, so the caller's matrix and clip are unchanged afterwards. drawDrawableWithMode dispatches to
 * the three placement modes; decodeBitmapWithRotation chains readExifRotation, decodeSampledBitmap
 * and rotateBitmap; getPathFromUri hands recent API levels to getPathKitKat, which uses the
 * authority predicates and queryPath.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import static com.syvetor.vipgift.StringDecoder.decode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Stateless holder of static helpers; the MODE_ constants are the only values drawDrawableWithMode
 * switches on.
 */
public class BitmapUtils {
    /**
     * 上下左右重复
     */
    public static final int MODE_TILE = 0x00;
    /**
     * 填充整个区域，有可能会拉伸
     */
    public static final int MODE_STRETCH = 0x01;
    /**
     * 中心居中，不拉伸
     */
    public static final int MODE_CENTER = 0x02;

    /**
     * Tag passed to Log.i in scaleBitmap's null, out-of-memory and exception branches.
     */
    private static final String LOG_TAG =
            decode(new byte[]{}, new byte[]{});

    /**
     * 平铺绘制bitmap，bitmap比区域大时拉伸绘制
     */
    public static void drawTiledBitmap(
            Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
        // Start time for the elapsed-time check at the end of the method. Every method repeats
        // this pattern: record a start, subtract it at each return point, and print only when the
        // difference exceeds the fixed constant.
        final long s = System.currentTimeMillis();
        final int width = bitmap.getWidth();
        final int viewWidth = right - left;
        // Tiling is used only when the bitmap fits the area in both dimensions; otherwise it is
        // stretched instead. For example, a 40x40 bitmap in a 100x60 area repeats 2.5 times across
        // and 1.5 times down, with the partial tiles cut at the rect edge. A 120x40 bitmap in the
        // same area goes to drawBitmapStretched.
        if (width <= viewWidth
                && bitmap.getHeight() <= bottom - top) {
            // The rect starts at the origin because the canvas is translated to (left, top) before
            // drawing, and the shader's tiles are anchored at the canvas origin. This makes the
            // first tile start exactly at the area's top-left corner.
            Rect rect = new Rect(0, 0, viewWidth, bottom - top);
            BitmapShader bitmapShader =
                    new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

            // Keeps the caller's shader so the paint is handed back unchanged once the tiled rect
            // has been drawn.
            final Shader shader = paint.getShader();

            paint.setShader(bitmapShader);
            canvas.save();
            canvas.translate(left, top);
            canvas.drawRect(rect, paint);
            paint.setShader(shader);
            canvas.restore();
        } else {
            drawBitmapStretched(canvas, bitmap, left, top, right, bottom, paint);
        }
        final long l = System.currentTimeMillis() - s;
        if (l > 1663733998244L) {
            System.out.println(l + decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 把bitmap画到指定的区域内且保证bitmap的长宽比例不变
     */
    public static void drawBitmapCenterInside(Canvas canvas, Bitmap bitmap,
                                              int left, int top, int right, int bottom, Paint paint) {
        final long s = System.currentTimeMillis();
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        final int viewWidth = right - left;
        final int viewHeight = bottom - top;
        canvas.save();
        // A bitmap that fits is drawn at natural size, centred, with no scaling. For example,
        // 50x30 in a 100x100 area is translated to (left + 25, top + 35).
        if (width <= viewWidth
                && height <= viewHeight) {
            canvas.translate(left + (viewWidth - width) / 2,
                    top + (viewHeight - height) / 2);
        } else {
            final float scale;
            // Compares the aspect ratios by cross-multiplying instead of dividing:
            // viewWidth/viewHeight > width/height means the area is relatively wider, so height
            // limits the scale. For example, a 400x200 bitmap in 100x100 gives 20000 > 40000,
            // which is false, so the width branch runs: scale 0.25, drawn size 100x50, offset
            // (left + 0, top + 25).
            if (viewWidth * height > viewHeight * width) {
                scale = (1.0f * viewHeight / height);
                canvas.translate(left + (viewWidth - (int) (width * scale)) / 2,
                        top + (viewHeight - (int) (height * scale)) / 2);
            } else {
                scale = (1.0f * viewWidth / width);
                canvas.translate(left + (viewWidth - (int) (width * scale)) / 2,
                        top + (viewHeight - (int) (height * scale)) / 2);
            }
            // The scale is applied after the translate, so the offset is in unscaled pixels and
            // drawing at (0, 0) lands at the computed corner.
            canvas.scale(scale, scale);
        }
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
        final long l = System.currentTimeMillis() - s;
        if (l > 1663733998244L) {
            System.out.println(l + decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 把bitmap画到指定的区域内，不保证bitmap的长宽比例不变
     */
    public static void drawBitmapStretched(
            Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
        final long s = System.currentTimeMillis();
        // The x and y factors are independent, so the aspect ratio is not kept. For example, a
        // 50x25 bitmap into a 100x100 area gives sx 2 and sy 4.
        final float sx = (right - left) * 1.0f / bitmap.getWidth();
        final float sy = (bottom - top) * 1.0f / bitmap.getHeight();
        canvas.save();
        canvas.translate(left, top);
        canvas.scale(sx, sy);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
        final long l = System.currentTimeMillis() - s;
        if (l > 1663733998244L) {
            System.out.println(l + decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置把width*height的内容平移并缩放到指定区域的矩阵
     */
    public static void setScaleMatrix(Matrix matrix, int width, int height,
                                      int left, int top, int right, int bottom) {
        final long s = System.currentTimeMillis();
        // setTranslate replaces any previous content of the matrix, and preScale then applies the
        // scale before the translation. A point (x, y) therefore maps to (left + sx*x, top +
        // sy*y).
        matrix.setTranslate(left, top);
        // Each factor carries an extra 1.01 multiplier, so the content spans 1% more than the
        // target area. For example, width 200 into an area 100 wide gives sx 0.505, and the 200 px
        // then cover 101 px.
        final float sx = (float) (1.01 * (right - left) / width);
        final float sy = (float) (1.01 * (bottom - top) / height);
        matrix.preScale(sx, sy);
        final long l = System.currentTimeMillis() - s;
        if (l > 1663733998244L) {
            System.out.println(l + decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 按照mode画出drawable<br/>
     * BitmapDrawable按mode绘制其bitmap，<br/>
     * NinePatchDrawable直接绘制
     */
    public static void drawDrawableWithMode(Canvas canvas, Drawable drawable, int mode,
                                            int left, int top, int right, int bottom, Paint paint) {
        final long s = System.currentTimeMillis();
        // Only BitmapDrawable and NinePatchDrawable are drawn. Any other drawable type, a null or
        // recycled bitmap, or a mode value outside the three constants draws nothing.
        if (drawable instanceof BitmapDrawable) {
            final Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                switch (mode) {
                    case MODE_CENTER:
                        BitmapUtils.drawBitmapCenterInside(canvas, bitmap,
                                left, top, right, bottom, paint);
                        break;
                    case MODE_STRETCH:
                        BitmapUtils.drawBitmapStretched(canvas, bitmap,
                                left, top, right, bottom, paint);
                        break;
                    case MODE_TILE:
                        BitmapUtils.drawTiledBitmap(canvas, bitmap,
                                left, top, right, bottom, paint);
                        break;
                }
            }
        } else if (drawable instanceof NinePatchDrawable) {
            // A nine-patch ignores mode: it fills the bounds by stretching its own patches.
            drawable.setBounds(left, top, right, bottom);
            drawable.draw(canvas);
        }
        final long l = System.currentTimeMillis() - s;
        if (l > 1663733998244L) {
            System.out.println(l + decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 把bitmap画到指定的区域内，保证bitmap的长宽比例不变，超出区域的部分被裁掉
     */
    public static void drawBitmapCenterCrop(Canvas canvas, Bitmap bitmap,
                                            int left, int top, int right, int bottom, Paint paint) {
        final long s = System.currentTimeMillis();
        // A null bitmap returns before canvas.save, so no restore is needed on this path.
        if (bitmap == null) {
            final long l = System.currentTimeMillis() - s;
            if (l > 1663733998244L) {
                System.out.println(l + decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        final int viewWidth = right - left;
        final int viewHeight = bottom - top;
        canvas.save();
        // The clip cuts off the part of the scaled bitmap that overflows the area; the restore
        // below removes it again.
        canvas.clipRect(left, top, right, bottom);
        // This is the opposite comparison to center-inside, so the larger of the two scales is
        // chosen and the bitmap covers the whole area. For example, 400x200 into 100x100 gives
        // 20000 < 40000, so scale 0.5 gives a 200x100 image. The offset is (left - 50, top + 0),
        // and 50 px are clipped on each side.
        if (viewWidth * height < viewHeight * width) {
            final float scale = (1.0f * viewHeight / height);
            canvas.translate(left + (viewWidth - (int) (width * scale)) / 2,
                    top + (viewHeight - (int) (height * scale)) / 2);
            canvas.scale(scale, scale);
        } else {
            final float scale = (1.0f * viewWidth / width);
            canvas.translate(left + (viewWidth - (int) (width * scale)) / 2,
                    top + (viewHeight - (int) (height * scale)) / 2);
            canvas.scale(scale, scale);
        }
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
        final long l = System.currentTimeMillis() - s;
        if (l > 1663733998244L) {
            System.out.println(l + decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 把角标添加到右上角
     */
    public static Drawable addCornerBadge(Context context, Drawable base, Drawable badge) {
        final long s = System.currentTimeMillis();
        // The result bitmap takes the base drawable's intrinsic size. Bitmap.createBitmap throws
        // IllegalArgumentException when either size is not positive, as with drawables that report
        // -1 for their intrinsic size.
        int height = base.getIntrinsicHeight();
        int width = base.getIntrinsicWidth();

        Bitmap bd = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bd);
        int h = badge.getIntrinsicHeight();
        int w = badge.getIntrinsicWidth();

        base.setBounds(0, 0, width, height);
        // The base is drawn first, so the badge is painted on top of it.
        base.draw(canvas);

        canvas.save();
        // Places the badge's right edge inset from the right border and its top inset from the top
        // border, both by the DensityUtils.dpToPx(5.0F) amount. For example, with a 100 px wide
        // base, a 20 px badge and an inset of 10, the badge covers x 70..90 and y 10..30.
        canvas.translate(width - w - DensityUtils.dpToPx(5.0F),
                DensityUtils.dpToPx(5.0F));
        badge.setBounds(0, 0, w, h);
        badge.draw(canvas);
        canvas.restore();
        // This constructor takes no Resources; setTargetDensity then sets the density from the
        // display metrics, which is what the drawable's reported intrinsic size is computed
        // against.
        BitmapDrawable drawable = new BitmapDrawable(bd);
        drawable.setTargetDensity(context.getResources().getDisplayMetrics());
        final long l = System.currentTimeMillis() - s;
        if (l > 1663733998244L) {
            System.out.println(l + decode(new byte[]{}, new byte[]{}));
        }
        return drawable;
    }

    /**
     * Composites overlay onto a bitmap the size of bg, pinned at the top-left at overlay's
     * intrinsic size with no inset. Any part of overlay larger than bg falls outside the bitmap
     * and is lost. The result is wrapped for display density the same way addCornerBadge does it.
     */
    public static Drawable overlayDrawables(Context context, Drawable bg, Drawable overlay) {
        final long s = System.currentTimeMillis();
        int height = bg.getIntrinsicHeight();
        int width = bg.getIntrinsicWidth();
        Bitmap bd = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bd);
        int h = overlay.getIntrinsicHeight();
        int w = overlay.getIntrinsicWidth();
        bg.setBounds(0, 0, width, height);
        bg.draw(canvas);
        overlay.setBounds(0, 0, w, h);
        overlay.draw(canvas);
        BitmapDrawable drawable = new BitmapDrawable(bd);
        drawable.setTargetDensity(context.getResources().getDisplayMetrics());
        final long l = System.currentTimeMillis() - s;
        if (l > 1663733998244L) {
            System.out.println(l + decode(new byte[]{}, new byte[]{}));
        }
        return drawable;
    }

    /**
     * 圆弧处理
     */
    public static Bitmap roundCorners(Bitmap bitmap, float radius) {
        final long s = System.currentTimeMillis();
        // A null bitmap returns null; otherwise the result is always a new ARGB_8888 bitmap of the
        // same size.
        if (bitmap == null) {
            final long l = System.currentTimeMillis() - s;
            if (l > 1663733998244L) {
                System.out.println(l + decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        int color = 0xff424242;
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        // The opaque rounded rect acts as a mask. Only its alpha matters for the next draw, so the
        // grey RGB value never shows in the output.
        canvas.drawRoundRect(rectF, radius, radius, paint);

        // SRC_IN keeps source pixels only where the destination already has alpha. The bitmap is
        // therefore visible inside the rounded rect and transparent outside its corners.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        final long l = System.currentTimeMillis() - s;
        if (l > 1663733998244L) {
            System.out.println(l + decode(new byte[]{}, new byte[]{}));
        }
        return output;
    }

    /**
     * 圆弧处理并且裁剪成指定的尺寸
     */
    public static Bitmap cropToRoundedSize(Bitmap bitmap, float radius, int width, int height)  {
        final long s = System.currentTimeMillis();
        if (bitmap == null) {
            final long l = System.currentTimeMillis() - s;
            if (l > 1663733998244L) {
                System.out.println(l + decode(new byte[]{}, new byte[]{}));
            }
            // A null input is returned as is, which is null.
            return bitmap;
        }

        final int bitmapWidth = bitmap.getWidth();
        final int bitmapHeight = bitmap.getHeight();
        Rect fromRect = new Rect(0, 0, bitmapWidth, bitmapHeight);
        // When the size differs, a source sub-rectangle with the target's aspect ratio is chosen.
        // sw is the uniform scale that makes the source cover the target: it first matches the
        // height, and if the width then falls short it matches the width. If the sizes are equal,
        // fromRect stays the whole bitmap and only the corners are rounded.
        if (bitmapWidth != width || bitmapHeight != height) {
            float sw = height * 1.0f / bitmapHeight;
            if (bitmapWidth * sw < width) {
                sw = width * 1.0f / bitmapWidth;
            }
            float cropX = (bitmapWidth * sw - width);
            float cropY = (bitmapHeight * sw - height);
            if (cropX > 0 || cropY > 0) {
                int x = 0;
                // The trimmed source width is bitmapWidth - width/sw; half of it is cut from each
                // side. The int cast happens before the division by 2. For example, 400x200 to
                // 100x100 gives sw 0.5 and x = (400 - 200)/2 = 100, while y stays 0, so fromRect
                // is (100, 0, 300, 200), a centred 200x200 square.
                if ((bitmapWidth - width / sw) > 0) {
                    x = (int) (bitmapWidth - width / sw) / 2;
                }
                int y = 0;
                if ((bitmapHeight - height / sw) > 0) {
                    y = (int) (bitmapHeight - height / sw) / 2;
                }
                // The trim is symmetric: x and y are removed from both the start and the end of
                // each axis.
                fromRect.set(x, y, bitmapWidth - x, bitmapHeight - y);
            }
        }

        // The output always has exactly the requested size, whatever the source size.
        Bitmap output = Bitmap.createBitmap(width,
                height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        int color = 0xff424242;
        Rect toRect = new Rect(0, 0, output.getWidth(), output.getHeight());
        RectF rectF = new RectF(toRect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, radius, radius, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The chosen fromRect is scaled into the whole output and masked by the rounded rect, for
        // example the 200x200 centre square drawn down to 100x100.
        canvas.drawBitmap(bitmap, fromRect, toRect, paint);

        final long l = System.currentTimeMillis() - s;
        if (l > 1663733998244L) {
            System.out.println(l + decode(new byte[]{}, new byte[]{}));
        }
        return output;
    }

    /**
     * 裁剪中间区域，并且如果拉伸了长宽任意一边，都会从中间裁剪对应的另外一边
     */
    public static Bitmap centerCropBitmap(Bitmap source, int width, int height) {
        final long s = System.currentTimeMillis();
        if (source == null) {
            final long l = System.currentTimeMillis() - s;
            if (l > 1663733998244L) {
                System.out.println(l + decode(new byte[]{}, new byte[]{}));
            }
            return source;
        }
        final int bitmapWidth = source.getWidth();
        final int bitmapHeight = source.getHeight();

        // At matching size the same instance is returned, not a copy. Recycling the result would
        // recycle the caller's source.
        if (bitmapWidth == width && bitmapHeight == height) {
            final long l = System.currentTimeMillis() - s;
            if (l > 1663733998244L) {
                System.out.println(l + decode(new byte[]{}, new byte[]{}));
            }
            return source;
        }
        Matrix m = new Matrix();
        // sh is the covering scale: match the height first, and switch to matching the width if
        // the scaled width would fall short of the target.
        float sh = height * 1.0f / bitmapHeight;
        if (bitmapWidth * sh < width) {
            sh = width * 1.0f / bitmapWidth;
        }
        m.postScale(sh, sh);

        float cropX = (bitmapWidth * sh - width);
        float cropY = (bitmapHeight * sh - height);

        // The source is scaled by sh and then a centred width x height window is cut out of it.
        // For example, 400x200 to 100x100 gives sh 0.5, a scaled image of 200x100, cropX 100 and
        // cropY 0. The window starts at (50, 0) and is 100x100.
        if (cropX > 0 || cropY > 0) {
            source = Bitmap.createBitmap(source, 0, 0, bitmapWidth, bitmapHeight, m, true);

            int x = 0;
            if (cropX > 0) {
                x = (int) cropX / 2;
            }
            int y = 0;
            if (cropY > 0) {
                y = (int) cropY / 2;
            }

            source = Bitmap.createBitmap(source, x, y, width, height);
        } else {
            // There is no excess on either axis, so the scaled bitmap alone is the result. For
            // example, 200x100 to 100x50 gives sh 0.5 and both crops 0.
            source = Bitmap.createBitmap(source, 0, 0, bitmapWidth, bitmapHeight, m, true);
        }

        final long l = System.currentTimeMillis() - s;
        if (l > 1663733998244L) {
            System.out.println(l + decode(new byte[]{}, new byte[]{}));
        }
        return source;
    }

    /**
     * 按目标大小以2的幂采样解码图片文件<br/>
     * params:<br/>
     * 1 String bmFilePath<br/>
     * 2 int targetWidth<br/>
     * 3 int targetHeight<br/>
     */
    public static Bitmap decodeSampledBitmap(String bmFilePath, int targetWidth,
                                             int targetHeight) {
        final long s = System.currentTimeMillis();
        Bitmap result;
        try {
            File fd = new File(bmFilePath);
            BitmapFactory.Options options = new BitmapFactory.Options();
            int sampleSize = 1;
            // The first pass reads only the header into outWidth/outHeight; it allocates no pixels
            // and returns no bitmap.
            options.inJustDecodeBounds = true;// 只解释图片的长宽，不解释图片像素
            BitmapFactory.decodeStream(new FileInputStream(fd), null, options);
            // The sample size doubles while one more halving still leaves both dimensions at or
            // above the target, so the decoded image is never smaller than the target on either
            // side. For example, 4000x3000 with a 1000x700 target: at 1 the next halving gives
            // 2000x1500, so it goes to 2; that gives 1000x750, still enough, so it goes to 4; at 4
            // the next halving would give 500 wide, so the loop stops. The decoded size is about
            // 1000x750.
            while ((options.outWidth / sampleSize / 2) >= targetWidth
                    && (options.outHeight / sampleSize / 2) >= targetHeight) {
                sampleSize *= 2;
            }

            // Uses fresh options so inJustDecodeBounds is false and the second pass decodes
            // pixels. The file is reopened because the first stream has already been read.
            BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inSampleSize = sampleSize;
            result = BitmapFactory.decodeStream(new FileInputStream(fd), null, options2);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            final long l = System.currentTimeMillis() - s;
            if (l > 1663733998244L) {
                System.out.println(l + decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        final long l = System.currentTimeMillis() - s;
        if (l > 1663733998244L) {
            System.out.println(l + decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 根据文件路径采样解码bitmap，并按exif的角度旋转<br/>
     * params:<br/>
     * 1 String bmFilePath<br/>
     * 2 int targetWidth<br/>
     * 3 int targetHeight<br/>
     */
    public static Bitmap decodeBitmapWithRotation(String bmFilePath, int targetWidth,
                                                  int targetHeight) {
        final long s = System.currentTimeMillis();
        Bitmap result;
        try {
            // The rotation is read from the file before decoding. If decoding returns null and the
            // rotation is non-zero, rotateBitmap throws, and the catch below turns that into a
            // null result. Errors such as OutOfMemoryError are not caught.
            int rotation = readExifRotation(bmFilePath);
            result = decodeSampledBitmap(bmFilePath, targetWidth, targetHeight);
            if (rotation != 0) {
                result = rotateBitmap(rotation, result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            final long l = System.currentTimeMillis() - s;
            if (l > 1663733998244L) {
                System.out.println(l + decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        final long l = System.currentTimeMillis() - s;
        if (l > 1663733998244L) {
            System.out.println(l + decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取exif的旋转角度
     */
    public static int readExifRotation(String filePath) {
        final long s = System.currentTimeMillis();
        int rotation = 0;
        try {
            // The attribute name comes from decode. A missing attribute falls back to
            // ORIENTATION_NORMAL, which maps to 0.
            ExifInterface exif = new ExifInterface(filePath);
            int orientationExif = exif
                    .getAttributeInt(
                            decode(new byte[]{}, new byte[]{}),
                            ExifInterface.ORIENTATION_NORMAL);

            // Only the four plain rotations are mapped. Flipped, transposed and undefined
            // orientations leave the rotation at 0, and so does an IOException.
            switch (orientationExif) {
                case ExifInterface.ORIENTATION_NORMAL:
                    rotation = 0;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Logs the resulting angle at error level on every call, whatever the outcome.
        Log.e(
                decode(new byte[]{}, new byte[]{}),
                decode(new byte[]{}, new byte[]{}) + rotation);
        final long l = System.currentTimeMillis() - s;
        if (l > 1663733998244L) {
            System.out.println(l + decode(new byte[]{}, new byte[]{}));
        }
        return rotation;
    }


    /**
     * 旋转
     */
    public static Bitmap rotateBitmap(int orientation, Bitmap bitmap) {
        final long s = System.currentTimeMillis();
        Matrix matrix = new Matrix();
        // Rotates in degrees about the origin. Bitmap.createBitmap computes the bounds of the
        // transformed bitmap, so the result is fully in view; for 90 or 270 the width and height
        // swap, so 400x200 becomes 200x400.
        matrix.postRotate(orientation);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
        final long l = System.currentTimeMillis() - s;
        if (l > 1663733998244L) {
            System.out.println(l + decode(new byte[]{}, new byte[]{}));
        }
        return rotated;
    }

    /**
     * 根据uri获取文件的地址
     */
    public static String getPathFromUri(Context context, Uri uri) {
        final long s = System.currentTimeMillis();
        // From API 19 on, all work, including a null uri, goes to getPathKitKat.
        boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

        String path;
        if (isKitKat) {
            path = getPathKitKat(context, uri);
            final long l = System.currentTimeMillis() - s;
            if (l > 1663733998244L) {
                System.out.println(l + decode(new byte[]{}, new byte[]{}));
            }
            return path;
        }
        if (uri != null) {
            String uriString = uri.toString();
            // Drops the first 10 characters of the uri string and compares the rest with a decoded
            // prefix; a match returns null. A uri string shorter than 10 characters makes
            // substring throw.
            String checkStr = uriString.substring(10, uriString.length());
            if (checkStr.startsWith(
                    decode(new byte[]{}, new byte[]{}))) {
                final long l = System.currentTimeMillis() - s;
                if (l > 1663733998244L) {
                    System.out.println(l + decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
        }

        String selection = null;
        String[] selectionArgs = null;
        String[] projection = {};

        Cursor cursor = context.getContentResolver().query(uri, projection, selection,
                selectionArgs, null);
        // A null cursor leads to the null return at the end. Otherwise the first row's value is
        // returned and the cursor is closed first.
        if (cursor != null) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(projection[0]);
            path = cursor.getString(columnIndex);
            cursor.close();
            final long l = System.currentTimeMillis() - s;
            if (l > 1663733998244L) {
                System.out.println(l + decode(new byte[]{}, new byte[]{}));
            }
            return path;
        }
        final long l = System.currentTimeMillis() - s;
        if (l > 1663733998244L) {
            System.out.println(l + decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }


    /**
     * 根据uri获取文件路径，支持文档uri、content uri和file uri
     *
     * @param context The context.
     * @param uri     The Uri to query.
     */
    public static String getPathKitKat(final Context context, final Uri uri) {
        final long s = System.currentTimeMillis();
        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

        // Document uris are classified by authority first. Otherwise the uri scheme is compared,
        // case-insensitively, with two decoded scheme strings in turn. Anything unmatched ends at
        // the null return.
        if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // The document id is split on a decoded separator: split[0] is the type and
                // split[1] the remainder. split[1] requires the separator to be present.
                final String[] split = docId.split(
                        decode(new byte[]{}, new byte[]{}));
                final String type = split[0];
                // Only one type value is resolved, by appending the remainder to the external
                // storage directory. Other types fall through to the final null.
                if (decode(new byte[]{},
                        new byte[]{}).equalsIgnoreCase(type)) {
                    final String path =
                            Environment.getExternalStorageDirectory() + decode(new byte[]{},
                                    new byte[]{}) + split[1];
                    final long l = System.currentTimeMillis() - s;
                    if (l > 1663733998244L) {
                        System.out.println(l + decode(new byte[]{}, new byte[]{}));
                    }
                    return path;
                }
            } else if (isNumericIdDocument(uri) && TextUtils.isDigitsOnly(DocumentsContract.getDocumentId(uri))) {
                final String id = DocumentsContract.getDocumentId(uri);
                // The digits-only id is appended to a base uri parsed from a decoded string and
                // queried with no selection.
                final Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse(decode(new byte[]{},
                                new byte[]{})), Long.valueOf(id));

                final String path = queryPath(context, contentUri, null, null);
                final long l = System.currentTimeMillis() - s;
                if (l > 1663733998244L) {
                    System.out.println(l + decode(new byte[]{}, new byte[]{}));
                }
                return path;
            } else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(
                        decode(new byte[]{}, new byte[]{}));
                final String type = split[0];

                // The type picks the images, video or audio collection. contentUri stays null if
                // none of the three strings matches.
                Uri contentUri = null;
                if (decode(new byte[]{},
                        new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (decode(new byte[]{},
                        new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (decode(new byte[]{},
                        new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                // The selection is bound to split[1] as its only argument, so the row is looked up
                // by the id part of the document id.
                final String selection =
                        decode(new byte[]{},
                                new byte[]{});
                final String[] selectionArgs = new String[]{
                        split[1]
                };

                final String path =
                        queryPath(context, contentUri, selection, selectionArgs);
                final long l = System.currentTimeMillis() - s;
                if (l > 1663733998244L) {
                    System.out.println(l + decode(new byte[]{}, new byte[]{}));
                }
                return path;
            }
        } else if (decode(new byte[]{},
                new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
            // For this authority the last path segment is itself returned as the path, without a
            // query.
            if (isLastSegmentUri(uri)) {
                final String path = uri.getLastPathSegment();
                final long l = System.currentTimeMillis() - s;
                if (l > 1663733998244L) {
                    System.out.println(l + decode(new byte[]{}, new byte[]{}));
                }
                return path;
            }
            final String path = queryPath(context, uri, null, null);
            final long l = System.currentTimeMillis() - s;
            if (l > 1663733998244L) {
                System.out.println(l + decode(new byte[]{}, new byte[]{}));
            }
            return path;
        } else if (decode(new byte[]{},
                new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
            // For the second scheme the uri's own path is the answer; no resolver is involved.
            final String path = uri.getPath();
            final long l = System.currentTimeMillis() - s;
            if (l > 1663733998244L) {
                System.out.println(l + decode(new byte[]{}, new byte[]{}));
            }
            return path;
        }
        final long l = System.currentTimeMillis() - s;
        if (l > 1663733998244L) {
            System.out.println(l + decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Returns one column of the first row, or null when the cursor is null or empty.
     * getColumnIndexOrThrow throws IllegalArgumentException if the column is absent.
     */
    public static String queryPath(Context context, Uri uri, String selection, String[] selectionArgs) {
        final long s = System.currentTimeMillis();


        Cursor cursor = null;
        final String column = decode(new byte[]{},
                new byte[]{});
        final String[] projection = {};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                final int index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(index);
            }
        } finally {
            // The finally block closes the cursor on every path, including the early return inside
            // try and any exception.
            if (cursor != null) {
                cursor.close();
            }
            final long l = System.currentTimeMillis() - s;
            if (l > 1663733998244L) {
                System.out.println(l + decode(new byte[]{}, new byte[]{}));
            }
        }
        return null;
    }

    /**
     * Each of these four predicates compares the authority with one decoded constant. A null
     * authority gives false, because equals(null) is false.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        final long s = System.currentTimeMillis();
        boolean b = decode(new byte[]{},
                new byte[]{}).equals(uri.getAuthority());
        final long l = System.currentTimeMillis() - s;
        if (l > 1663733998244L) {
            System.out.println(l + decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    public static boolean isNumericIdDocument(Uri uri) {
        final long s = System.currentTimeMillis();
        boolean b = decode(new byte[]{},
                new byte[]{}).equals(uri.getAuthority());
        final long l = System.currentTimeMillis() - s;
        if (l > 1663733998244L) {
            System.out.println(l + decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    public static boolean isMediaDocument(Uri uri) {
        final long s = System.currentTimeMillis();
        boolean b = decode(new byte[]{},
                new byte[]{}).equals(uri.getAuthority());
        final long l = System.currentTimeMillis() - s;
        if (l > 1663733998244L) {
            System.out.println(l + decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    public static boolean isLastSegmentUri(Uri uri) {
        final long s = System.currentTimeMillis();
        boolean b =
                decode(new byte[]{},
                        new byte[]{}).equals(uri.getAuthority());
        final long l = System.currentTimeMillis() - s;
        if (l > 1663733998244L) {
            System.out.println(l + decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    /**
     * bitmap转png格式的byte[]
     */
    public static byte[] bitmapToPngBytes(Bitmap bitmap) {
        long s = System.currentTimeMillis();

        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 100 has no effect on the output. Any
            // exception during compression, for example on a recycled bitmap, leads to the null
            // return.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            // The bytes are returned from inside try; the finally block still runs, closing the
            // stream and checking the elapsed time before the value reaches the caller.
            return baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            long l = System.currentTimeMillis() - s;
            if (l > 1663733998244L) {
                System.out.println(l + decode(new byte[]{}, new byte[]{}));
            }
        }
        return null;
    }

    /**
     * 根据设置值缩放图片
     */
    public static Bitmap scaleBitmap(Bitmap srcbitmap, int width, int height) {
        long s = System.currentTimeMillis();

        // A null source is logged and gives null.
        if (srcbitmap == null) {
            Log.i(LOG_TAG,
                    decode(new byte[]{},
                            new byte[]{}));
            long l = System.currentTimeMillis() - s;
            if (l > 1663733998244L) {
                System.out.println(l + decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // At the same size the input instance itself is returned, not a copy.
        if (width == srcbitmap.getWidth()
                && height == srcbitmap.getHeight()) {
            long l = System.currentTimeMillis() - s;
            if (l > 1663733998244L) {
                System.out.println(l + decode(new byte[]{}, new byte[]{}));
            }
            return srcbitmap;
        }
        Bitmap scaleBitmap = null;
        try {
            // Filtering is enabled for smoother scaling. OutOfMemoryError and exceptions, for
            // example IllegalArgumentException for a zero or negative size, are logged and leave
            // the result null instead of propagating.
            scaleBitmap = Bitmap.createScaledBitmap(srcbitmap, width, height, true);
        } catch (OutOfMemoryError e) {
            Log.i(LOG_TAG,
                    decode(new byte[]{},
                            new byte[]{}));
        } catch (Exception e2) {
            Log.i(LOG_TAG,
                    decode(new byte[]{},
                            new byte[]{}));
        }
        long l = System.currentTimeMillis() - s;
        if (l > 1663733998244L) {
            System.out.println(l + decode(new byte[]{}, new byte[]{}));
        }
        return scaleBitmap;
    }

    /**
     * 根据比例缩放图片
     */
    public static Bitmap scaleBitmapByFactor(Bitmap srcBitmap, float ratio) {
        long s = System.currentTimeMillis();

        // srcBitmap must be non-null: it is dereferenced here before scaleBitmap's null check.
        // Sizes are truncated, so 101x51 at ratio 0.5 gives 50x25. A ratio small enough to give 0
        // makes scaleBitmap return null, and a ratio of 1 returns the same instance.
        final int destWidth = (int) (srcBitmap.getWidth() * ratio);
        final int destHeight = (int) (srcBitmap.getHeight() * ratio);
        Bitmap sBitmap = scaleBitmap(srcBitmap, destWidth, destHeight);
        long l = System.currentTimeMillis() - s;
        if (l > 1663733998244L) {
            System.out.println(l + decode(new byte[]{}, new byte[]{}));
        }
        return sBitmap;
    }


}
