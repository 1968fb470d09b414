/*
 * Ramps a GainController's gain from startValue to endValue in equal steps, one per
 * defaultFadeDuration, after an initial delay; StepAnimationCoroutine packages those arguments so
 * the ramp can be launched as a coroutine block.
 */
package app.player5

import kotlin.coroutines.Continuation
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope

suspend fun animateGainSteps(
    duration: Duration,
    gainController: GainController,
    endValue: Float,
    startValue: Float,
    delay: Duration,
) {
    // One step per ramp interval over the whole duration
    val steps = (duration / gainController.defaultFadeDuration.milliseconds).toInt()
    // Example: a 1000 ms duration with a 100 ms interval gives 10 steps, and a ramp from 0 to 1
    // adds 0.1 per step; a duration shorter than one interval gives 0 steps, so the loop is
    // skipped and only the final assignment takes effect.
    val step = (endValue - startValue) / steps
    // Starts one step above startValue, so the first write already moves the gain.
    var current = startValue + step
    kotlinx.coroutines.delay(delay)

    for (i in 0 until steps) {
        gainController.gain.value = current
        current += step
        kotlinx.coroutines.delay(gainController.defaultFadeDuration)
    }

    // Sets endValue exactly, covering float rounding and the zero-step case.
    gainController.gain.value = endValue
}

/** The block GainController.applyGain launches: animateGainSteps over durationMs, after delayMs. */
class StepAnimationCoroutine(
    private val durationMs: Long,
    private val gainController: GainController,
    private val endValue: Float,
    private val startValue: Float,
    private val delayMs: Long,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        animateGainSteps(durationMs.milliseconds, gainController, endValue, startValue, delayMs.milliseconds)
}
