/*
 * Mutable data holder for one cloud image, with its bitmap, frame and draw sizes, source position,
 * offset, duration and scale, alpha and rotation values.
 */
package com.syvetor.weather.view;

import android.graphics.Bitmap;

public class CloudSprite {
    Bitmap bitmap;
    int frameWidth, frameHeight;
    int drawWidth, drawHeight;

    int srcX, srcY;
    int offsetX, offsetY;

    long duration;
    float scale;
    float alpha;
    float rotation;
}
