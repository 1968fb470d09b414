package animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import interpolation.CurveInterpolator;

/**
 * Shared interpolator instances; MotionSpec swaps platform interpolators for the three curve ones.
 */
public abstract class Interpolators {
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public static final CurveInterpolator fastOutSlowIn = new CurveInterpolator(CurveInterpolator.FAST_OUT_SLOW_IN_CURVE);
    public static final CurveInterpolator linearOutSlowIn = new CurveInterpolator();
    public static final CurveInterpolator fastOutLinearIn = new CurveInterpolator(CurveInterpolator.FAST_OUT_LINEAR_IN_CURVE);

    static {
        new DecelerateInterpolator();
    }
}
