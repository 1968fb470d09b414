/*
 * Drives animateProgressAnimationLambda with a fake MonotonicFrameClock that advances 10 ms per
 * frame. It notes the first frame time at which the Animatable reads 1. Starting from 0.5 with a
 * 1000 ms duration, that first leg must finish after about 500 ms.
 */
package ui.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MonotonicFrameClock
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertTrue
import org.junit.Test

class ProgressAnimationLambdaTest {
    @Test
    fun firstLegRunsToFullOverItsShareOfTheDuration() = runBlocking {
        val animatable = Animatable(0.5f)
        var reachedFullAt = -1L
        // Frames every 10 ms; the animation starts on the first one.
        val clock = object : MonotonicFrameClock {
            var time = 0L
            override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R {
                // Yielding lets the loop below, which runs on the same runBlocking thread, check
                // reachedFullAt between frames.
                yield()
                time += 10_000_000L
                return onFrame(time).also {
                    if (reachedFullAt < 0 && animatable.value == 1f) reachedFullAt = time
                }
            }
        }
        val job = launch(clock) { animateProgressAnimationLambda(true, animatable, 0f, 1000) }
        while (reachedFullAt < 0) yield()
        job.cancel()
        // From 0.5 to 1 takes half of the 1000 ms the run from 1 to 0 takes.
        assertTrue("reached 1 at $reachedFullAt ns", reachedFullAt in 500_000_000L..520_000_000L)
    }
}
