package app.player5

import kotlin.time.Duration

suspend fun animateGainSteps(
    duration: Duration,
    gainController: GainController,
    endValue: Float,
    startValue: Float,
    delay: Duration,
) {
    // One step per ramp interval over the whole duration
    val steps = (duration / gainController.getRampDurationMs()).toInt()
    // Example: 1 s over a 100 ms ramp gives 10 steps. Going from 0 to 1, each step is 0.1 and the
    // first value written is 0.1.
    val step = (endValue - startValue) / steps
    var current = startValue + step
    kotlinx.coroutines.delay(delay)

    for (i in 0 until steps) {
        gainController.getGainState().value = current
        current += step
        kotlinx.coroutines.delay(gainController.getRampDurationMs().inWholeMilliseconds)
    }

    // Lands exactly on endValue despite float drift, or when steps is 0.
    gainController.getGainState().value = endValue
}
