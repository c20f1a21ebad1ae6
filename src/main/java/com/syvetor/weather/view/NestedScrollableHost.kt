/*
 * Lets a scrolling child placed inside a ViewPager2 keep drags that it can handle itself. On each
 * intercepted touch event it finds the nearest ViewPager2 ancestor. It then sets the parent's
 * requestDisallowInterceptTouchEvent from the drag direction and from whether the first child can
 * scroll that way. It never consumes events itself and always returns the FrameLayout result.
 */
package com.syvetor.weather.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.absoluteValue
import kotlin.math.sign

class NestedScrollableHost : FrameLayout {

    private var touchSlop = 0
    private var downX = 0f
    private var downY = 0f

    constructor(context: Context) : super(context) {
        val vc = ViewConfiguration.get(context)
        touchSlop = vc.scaledTouchSlop
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val vc = ViewConfiguration.get(context)
        touchSlop = vc.scaledTouchSlop
    }

    /**
     * Walks up the view tree until it reaches a ViewPager2; it yields null at the root.
     */
    private val parentViewPager: ViewPager2?
        get() {
            var v = parent as? View
            while (v !is ViewPager2 && v != null) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }
    /**
     * Only the first child is checked for scrollability.
     */
    private val child: View?
        get() = if (childCount > 0) {
            getChildAt(0)
        } else {
            null
        }

    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // The sign is flipped because content scrolls against the finger. For example, delta = 30
        // gives direction -1, which asks whether the child can scroll back toward its start.
        val direction = -sign(delta).toInt()
        return when (orientation) {
            // 0 and 1 match ViewPager2.ORIENTATION_HORIZONTAL and ORIENTATION_VERTICAL.
            0 -> child?.canScrollHorizontally(direction) ?: false
            1 -> child?.canScrollVertically(direction) ?: false
            else -> false
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        handleInterceptTouchEvent(ev)
        return super.onInterceptTouchEvent(ev)
    }

    

    private fun handleInterceptTouchEvent(ev: MotionEvent) {
        val orientation = parentViewPager?.orientation ?: return

        // 检查子视图是否能在预期方向上滚动
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
            return
        }

        if (ev.action == MotionEvent.ACTION_DOWN) {
            downX = ev.x
            downY = ev.y
            // The gesture is claimed on down and kept until a move crosses touchSlop.
            parent.requestDisallowInterceptTouchEvent(true)

        } else if (ev.action == MotionEvent.ACTION_MOVE) {
            val dx = ev.x - downX
            val dy = ev.y - downY
            val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

            // TouchSlop是系统所能识别的最小滑动距离
        val scaledDx = dx.absoluteValue * if (isVpHorizontal) .5f else 1f
        val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else .5f

        // Below touchSlop nothing changes, so the disallow set on down still holds.
        if (scaledDx > touchSlop || scaledDy > touchSlop) {
            if (isVpHorizontal == (scaledDy > scaledDx)) {
                // 滑动方向与ViewPager方向垂直，允许父视图拦截
                parent.requestDisallowInterceptTouchEvent(false)
            } else {
                // 滑动方向与ViewPager一致，子视图能滑动时禁止父视图拦截，否则交还父视图
                if (canChildScroll(orientation, if (isVpHorizontal) dx else dy)) {
                    parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
    }
    }

}
