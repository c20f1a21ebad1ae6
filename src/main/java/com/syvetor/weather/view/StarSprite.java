/*
 * Mutable data holder for one star: bitmap, type, size, origin point, position and time.
 */
package com.syvetor.weather.view;

import android.graphics.Bitmap;
import android.graphics.Point;

public class StarSprite {
    Bitmap bitmap;
    int type;
    float size;
    Point origin;
    float x, y;
    long time;
}
