/*
 * Elastic interpolation: an exponentially decaying sine wave that settles at 1.
 */
package unnamed;

import android.view.animation.Interpolator;

/**
 * 弹性插值器，模拟弹簧弹力效果
 *
 * <p>
 * 基于插值函数：指数衰减正弦曲线
 */
public class ElasticInterpolator implements Interpolator {

    /**
     * 峰值调整参数，指定了后来达到稳定的持续时间
     */
    private float period;

    /**
     * @param period 峰值调整参数
     */
    public ElasticInterpolator(float period) {
        this.period = period;
    }

    @Override
    public float getInterpolation(float t) {
        // At t=0 this gives sin(-π/2)+1 = 0; at t=1 the 2^-10 factor leaves about 1.
        return (float) (Math.pow(2, -10 * t) * Math.sin(2 * Math.PI * (t - period / 4) / period) + 1);
    }
}
