/*
 * Turns an animator resource into per-property timing data. load inflates the resource, and
 * fromAnimators walks the ObjectAnimators, filling both maps keyed by property name. A resource
 * that inflates to a set contributes its child animations, while a single animator is wrapped in a
 * one-element list. Equality and hashing use only the timings map, so specs with equal timings but
 * different property values compare equal.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;

import androidx.collection.SimpleArrayMap;

public final class MotionSpec {
    /**
     * Maps each property name to its MotionTiming; a later animator for the same property replaces
     * the earlier entry.
     */
    public final SimpleArrayMap timings = new SimpleArrayMap(0);
    /**
     * Maps each property name to the PropertyValuesHolder array of the animator that last set it.
     */
    public final SimpleArrayMap propertyValues = new SimpleArrayMap(0);

    /**
     * Returns null when inflation yields null or any exception is thrown, logging the resource ID
     * in hex. An animator that is not an ObjectAnimator also ends as null here, because the
     * exception fromAnimators throws is caught below.
     */
    public static MotionSpec load(Context context, int i) {
        try {
            Animator loadAnimator = AnimatorInflater.loadAnimator(context, i);
            // Only the direct children are taken, so a nested AnimatorSet among them makes
            // fromAnimators throw.
            if (loadAnimator instanceof AnimatorSet) {
                return fromAnimators(((AnimatorSet) loadAnimator).getChildAnimations());
            }
            if (loadAnimator == null) {
                return null;
            }
            ArrayList arrayList = new ArrayList();
            arrayList.add(loadAnimator);
            return fromAnimators(arrayList);
        } catch (Exception e) {
            Log.w("MotionSpec", "Can't load animation resource ID #0x" + Integer.toHexString(i), e);
            return null;
        }
    }

    /**
     * Throws IllegalArgumentException on the first animator that is not an ObjectAnimator, and the
     * partly filled spec is discarded. An empty list gives a spec with both maps empty.
     */
    public static MotionSpec fromAnimators(ArrayList arrayList) {
        MotionSpec motionSpec = new MotionSpec();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            Animator animator = (Animator) arrayList.get(i);
            if (animator instanceof ObjectAnimator) {
                ObjectAnimator objectAnimator = (ObjectAnimator) animator;
                String propertyName = objectAnimator.getPropertyName();
                PropertyValuesHolder[] values = objectAnimator.getValues();
                motionSpec.propertyValues.put(propertyName, values);
                String propertyName2 = objectAnimator.getPropertyName();
                long startDelay = objectAnimator.getStartDelay();
                long duration = objectAnimator.getDuration();
                TimeInterpolator interpolator = objectAnimator.getInterpolator();
                // Platform interpolators are swapped for their curve-based counterparts
                if ((interpolator instanceof AccelerateDecelerateInterpolator) || interpolator == null) {
                    interpolator = Interpolators.fastOutSlowIn;
                } else if (interpolator instanceof AccelerateInterpolator) {
                    interpolator = Interpolators.fastOutLinearIn;
                } else if (interpolator instanceof DecelerateInterpolator) {
                    interpolator = Interpolators.linearOutSlowIn;
                }
                MotionTiming timing = new MotionTiming();
                timing.repeatCount = 0;
                timing.repeatMode = 1;
                timing.delay = startDelay;
                timing.duration = duration;
                timing.interpolator = interpolator;
                // repeatCount and repeatMode come from the animator itself, replacing the defaults
                // set just above.
                timing.repeatCount = objectAnimator.getRepeatCount();
                timing.repeatMode = objectAnimator.getRepeatMode();
                motionSpec.timings.put(propertyName2, timing);
            } else {
                throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
            }
        }
        return motionSpec;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MotionSpec)) {
            return false;
        }
        return this.timings.equals(((MotionSpec) obj).timings);
    }

    public final int hashCode() {
        return this.timings.hashCode();
    }

    /**
     * Includes the identity hash in hex, so two specs that are equal still print differently.
     */
    public final String toString() {
        return "\n" + MotionSpec.class.getName() + "{" + Integer.toHexString(System.identityHashCode(this)) + " timings: " + this.timings + "}\n";
    }
}
