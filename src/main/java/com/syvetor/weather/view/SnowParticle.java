/*
 * Mutable data holder for one snow particle: bitmap, type, position, size, time and alpha.
 */
package com.syvetor.weather.view;

import android.graphics.Bitmap;

public class SnowParticle {
    Bitmap bitmap;
    int type;
    float x, y;
    int width, height;
    long time;
    int alpha;
}
