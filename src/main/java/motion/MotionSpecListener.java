/*
 * Callback that receives a MotionSpec through its single method.
 */
package motion;

import animation.MotionSpec;

public interface MotionSpecListener {
    void onMotionSpec(MotionSpec motionSpec);
}
