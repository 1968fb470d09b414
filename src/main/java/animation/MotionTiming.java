/*
 * Holds one animated property's timing in public mutable fields, with value equality over all
 * five. The interpolator counts only by its class, so two interpolators of the same class but with
 * different settings compare equal.
 */
package animation;

import android.animation.TimeInterpolator;

/**
 * Delay, duration, interpolator and repeat settings of one animated property of a MotionSpec.
 */
public final class MotionTiming {
    public long delay;
    public long duration;
    public TimeInterpolator interpolator;
    public int repeatCount;
    public int repeatMode;

    @Override
    public boolean equals(Object obj) {
        // Both interpolators must be non-null, since their classes are read without a check.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MotionTiming)) {
            return false;
        }
        MotionTiming other = (MotionTiming) obj;
        return delay == other.delay && duration == other.duration && repeatCount == other.repeatCount
                && repeatMode == other.repeatMode && interpolator.getClass().equals(other.interpolator.getClass());
    }

    @Override
    public int hashCode() {
        // Each long is folded to an int by xoring its high and low halves, so a delay of 300 gives
        // 300; using the interpolator's class hash keeps this consistent with equals.
        return (((((int) (delay ^ (delay >>> 32))) * 31 + (int) (duration ^ (duration >>> 32))) * 31
                + interpolator.getClass().hashCode()) * 31 + repeatCount) * 31 + repeatMode;
    }

    @Override
    public String toString() {
        return "{delay: " + delay + " duration: " + duration + " interpolator: " + interpolator.getClass()
                + " repeatCount: " + repeatCount + " repeatMode: " + repeatMode + "}";
    }
}
