/*
 * Computes a fling decay animation up front. The init blocks turn the start value and velocity
 * into a rest target, a duration equal to the longest per-component fling, and a zeroed end
 * velocity. During play, getValueFromNanos and getVelocityFromNanos compute each frame until
 * isFinishedAt reports completion, then return the stored end value and end velocity. The
 * AnimationState holds scratch vectors that are allocated once and reused on every frame.
 */
package animation2

import core.AnimationState
import decay.SplineDecaySpec
import fling.DecayConstants
import fling.DecayMath
import fling.FrictionSpec

class DecayAnimation(
    spec: AnimationSpecHolder,
    typeConverter: TwoWayConverter<Any?, AnimationVector>,
    initialValue: Any?,
    initialVelocityVector: AnimationVector
) : VectorizedAnimationSpec<AnimationVector> {

    /**
     * Declared before the init blocks, so state exists when they fill its target and velocity
     * vectors.
     */
    val state: AnimationState = AnimationState(29, spec.decaySpec)
    override val typeConverter: TwoWayConverter<Any?, AnimationVector>
    val initialValue: Any?
    val initialVelocityVector: AnimationVector
    override val durationNanos: Long
    val endVelocity: AnimationVector
    val initialVector: AnimationVector
    override val endValue: Any?

    override val isInfinite: Boolean
        get() = false

    override fun getValueFromNanos(playTimeNanos: Long): Any? {
        if (!isFinishedAt(playTimeNanos)) {
            if (state.valueVector == null) {
                state.valueVector = initialVector.newInstance()
            }
            val valueVector = state.valueVector!!
            for (i in 0 until valueVector.size) {
                val initial = initialVector[i]
                val initialVel = initialVelocityVector[i]
                // Integer division truncates to whole milliseconds, matching the millisecond
                // duration from flingInfo.
                val elapsed = playTimeNanos / 1_000_000L
                val result = ((state.decaySpec as SplineDecaySpec).flingCalculator as FrictionSpec).flingInfo(initialVel)
                val duration = result.duration.takeIf { it > 0 } ?: 0L
                // For example, a 500 ms fling at playTime 250_000_000 ns gives fraction 0.5. A
                // zero duration jumps straight to fraction 1.
                val fraction = if (duration > 0) elapsed.toFloat() / duration else 1.0f
                val decayFraction = DecayMath.deceleration(fraction)
                // Adds the covered part of the fling distance to the start value, using the
                // velocity's sign for direction.
                valueVector[i] = initial + Math.signum(result.initialVelocity) * result.distance * decayFraction.distanceCoefficient
            }
            return typeConverter.convertFromVector(valueVector)
        }
        return endValue
    }

    override fun getVelocityFromNanos(playTimeNanos: Long): AnimationVector {
        if (!isFinishedAt(playTimeNanos)) {
            return state.getVelocityVector(playTimeNanos, initialVector, initialVelocityVector)
        }
        return endVelocity
    }

    /**
     * Must run before the next init block, which reads initialVector and initialVelocityVector.
     */
    init {
        this.typeConverter = typeConverter
        this.initialValue = initialValue
        initialVector = typeConverter.convertToVector(initialValue)
        this.initialVelocityVector = VectorUtils.newVector(initialVelocityVector)
    }

    init {
        // Target value: where the fling comes to rest for each component
        if (state.targetVector == null) {
            state.targetVector = initialVector.newInstance()
        }
        val targetVec = state.targetVector!!
        for (i in 0 until targetVec.size) {
            val initial = initialVector[i]
            val velocityComponent = initialVelocityVector[i]
            val flingSpec = (state.decaySpec as SplineDecaySpec).flingCalculator as FrictionSpec
            val deceleration = flingSpec.splineDeceleration(velocityComponent)
            val rate = DecayConstants.DECELERATION_RATE
            val coefficient = flingSpec.friction * flingSpec.physicalCoefficient
            // The rest distance grows with the spline deceleration, scaled by friction times the
            // physical coefficient.
            val distance = (Math.exp(rate / (rate - 1.0) * deceleration) * coefficient).toFloat()
            // A zero velocity component has signum 0, so its target equals its start value.
            targetVec[i] = Math.signum(velocityComponent) * distance + initial
        }
        this.endValue = typeConverter.convertFromVector(targetVec)

        // Duration: the longest fling of all components, in nanoseconds
        if (state.velocityVector == null) {
            state.velocityVector = initialVector.newInstance()
        }
        var maxDuration = 0L
        val velVec = state.velocityVector!!
        for (i in 0 until velVec.size) {
            val velocityComponent = initialVelocityVector[i]
            val flingSpec = (state.decaySpec as SplineDecaySpec).flingCalculator as FrictionSpec
            val deceleration = flingSpec.splineDeceleration(velocityComponent)
            // Each fling time is computed in milliseconds and multiplied by 1_000_000 to get
            // nanoseconds. For example, 300 ms becomes 300_000_000 ns.
            Math.max(maxDuration, (Math.exp(deceleration / (DecayConstants.DECELERATION_RATE - 1.0)) * 1000.0).toLong() * 1_000_000L)
                .also { maxDuration = it }
        }
        this.durationNanos = maxDuration
        val velVector = state.getVelocityVector(durationNanos, initialVector, initialVelocityVector)
        this.endVelocity = VectorUtils.newVector(velVector)
        val endVel = endVelocity
        for (i in 0 until endVel.size) {
            // Clamping to [-0, 0] sets every end velocity component to zero.
            endVel[i] = endVel[i].coerceIn(-0.0f, 0.0f)
        }
    }
}
