package motion;

public interface MotionSpecListener {
    /**
     * This has a single method, so a lambda can implement it.
     */
    void onMotionSpec(MotionUpdate motionSpec);
}
