/*
 * Mutable data holder for one particle with a bitmap, start and target points, start time,
 * position, speed and type.
 */
package com.syvetor.weather.view;

import android.graphics.Bitmap;
import android.graphics.Point;

public class WeatherParticle {
    Bitmap bitmap;
    Point from;//起始点
    Point to;//目标点
    long startTime;
    float x, y, speed;
    int type;
}
