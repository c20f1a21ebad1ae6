/*
 * Extends SmartRefreshLayout with a built-in pull-to-refresh header that shows an icon beside a
 * line of text. The layout drives the header: onStateChanged swaps the text and icon as the pull
 * moves between states, onStartAnimator spins the icon while refreshing, and onFinish stops the
 * spin and shows a success or failure result. The header inset is set from the status bar height.
 */
package com.syvetor.weather.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.BarUtils;
import com.syvetor.basis.utils.DensityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class WeatherRefreshLayout extends SmartRefreshLayout {
    public WeatherRefreshLayout(Context context) {
        super(context);
        init();
    }

    public WeatherRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WeatherRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        init();
    }

    /**
     * Public and called from every constructor; calling it again replaces the header with a new
     * ClassicsHeader.
     */
    public void init() {
        setRefreshHeader(new ClassicsHeader(getContext()));
        // BarUtils gives the status bar height in pixels, which is converted to dp for the inset.
        setHeaderInsetStart(DensityUtils.px2dp(BarUtils.getStatusBarHeight()));
    }

    /**
     * Header view: an icon and a text label centred in one row, with a 2 dp Space between them.
     */
    public static class ClassicsHeader extends LinearLayout implements RefreshHeader {

        private TextView tipText;
        private ImageView arrowView;
        private RotateAnimation rotateAnimation;

        public ClassicsHeader(Context context) {
            this(context, null);
        }

        public ClassicsHeader(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs, 0);
            setGravity(Gravity.CENTER);

            // 16 dp icon with a quarter of that as padding, so at a density of 3 the icon is 48 px
            // square with 12 px above and below.
            int iconSize = DensityUtils.dp2px(16f);
            int verticalPadding = iconSize / 4;
            setPadding(0, verticalPadding, 0, verticalPadding);

            tipText = new TextView(context);
            tipText.setTextSize(12);
            tipText.setTextColor(Color.WHITE);

            arrowView = new ImageView(context);
            // The pivot is given in absolute pixels at half the icon size, which is the icon's
            // centre because arrowView is laid out iconSize square.
            rotateAnimation = new RotateAnimation(0, 360, iconSize / 2, iconSize / 2);
            rotateAnimation.setDuration(1000);
            // One turn per second, repeating until onFinish clears it.
            rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);

            addView(arrowView, iconSize, iconSize);
            // 添加一个空的视图用来隔开图片和文字
            addView(new Space(context), DensityUtils.dp2px(2), iconSize);
            addView(tipText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 最小高度为状态栏高度
            setMinimumHeight(BarUtils.getStatusBarHeight());
        }

        @Override
        public View getView() {
            return this;
        }

        @NonNull
        @Override
        public SpinnerStyle getSpinnerStyle() {
            // Translate moves the header along with the content while pulling instead of keeping
            // it fixed.
            return SpinnerStyle.Translate;
        }

        @Override
        public void setPrimaryColors(int... colors) {

        }

        @Override
        public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

        }

        @Override
        protected void onAnimationStart() {
            super.onAnimationStart();
        }

        @Override
        public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

        }

        @Override
        public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

        }

        @Override
        public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

        }

        @Override
        public boolean isSupportHorizontalDrag() {
            return false;
        }

        @Override
        public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
            return false;
        }

        @Override
        public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
            // Spins the icon, which onStateChanged sets to the loading drawable in the Refreshing
            // state.
            arrowView.startAnimation(rotateAnimation);
        }

        @Override
        public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
            // Stop the spin first so the result icon is not left rotating; the rotation of 0 below
            // also undoes the 180 degree flip from ReleaseToRefresh.
            arrowView.clearAnimation();
            if (success) {
                this.tipText.setText(StringDecoder.decode(new byte[]{},
                new byte[]{}));
                arrowView.setImageResource(R.drawable.weather_refresh_done);
                arrowView.setRotation(0);
            } else {
                this.tipText.setText(StringDecoder.decode(new byte[]{},
                new byte[]{}));
                arrowView.setImageResource(R.drawable.weather_refresh_fail);
                arrowView.setRotation(0);
            }
            // Delay in milliseconds before the layout closes the header, so the result text and
            // icon stay visible for half a second.
            return 500;
        }

        @Override
        public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
            // States not listed here keep whatever text and icon the previous state set.
            switch (newState) {
                case None:
                    tipText.setText("");
                    // Resource id 0 clears the image.
                    arrowView.setImageResource(0);
                    arrowView.animate().rotation(0);
                    break;
                case PullDownToRefresh:
                    tipText.setText(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
                    arrowView.setImageResource(R.drawable.weather_refresh_arrow);
                    arrowView.animate().rotation(0);
                    break;
                case Refreshing:
                    tipText.setText(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
                    arrowView.setImageResource(R.drawable.weather_refresh_loading);
                    break;
                case ReleaseToRefresh:
                    tipText.setText(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
                    arrowView.setImageResource(R.drawable.weather_refresh_arrow);
                    // Flip the arrow once the pull passes the release point; PullDownToRefresh
                    // turns it back to 0.
                    arrowView.animate().rotation(180);
                    break;
            }
        }
    }
}
