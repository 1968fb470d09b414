/*
 * Checks that FloatAnimationSuspend drives the scope's Animatable to 1 under a fake frame clock.
 * It also checks that FloatUpdateAction copies the animated value into target before Scope's
 * callback reads target, so the callback sees 1.
 */
package app.prefetch

import android.os.Looper
import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.mutableFloatStateOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PrefetchAnimationTest {
    /**
     * Each frame gets the current time, and the clock then moves on by 16 ms. Time only advances
     * when a frame is asked for.
     */
    private val clock = object : MonotonicFrameClock {
        var nanos = 0L
        override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R = onFrame(nanos).also { nanos += 16_000_000L }
    }

    @Test
    fun theAnimationRunsToOneAndItsValueIsCopiedBeforeTheCallback() = runBlocking {
        val target = mutableFloatStateOf(0f)
        var seen = -1f
        val scope = Scope(Animatable(0f)) { seen = target.floatValue }
        // withContext installs the fake clock in the coroutine context, where the animation looks
        // for its frames.
        withContext(clock) { scope.FloatAnimationSuspend() }
        FloatUpdateAction(target, scope, 0).invoke(scope.animatable)
        assertEquals(1f, scope.animatable.value)
        assertEquals(1f, seen)
        // Runs whatever was posted to the main looper during the test.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
