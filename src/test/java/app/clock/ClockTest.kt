/*
 * Checks that the clock's elapsed time follows Robolectric's system clock, including after it is
 * advanced. It also checks that the wall-clock reading falls between two current-time reads taken
 * around it.
 */
package app.clock

import android.os.SystemClock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ClockTest {

    @Test
    fun readsTheTimeSinceBootAndTheWallClock() {
        val start = Clock.DEFAULT.elapsedRealtimeMillis()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5))
        assertEquals(start + 5000, Clock.DEFAULT.elapsedRealtimeMillis())
        // A separately constructed clock also matches the system's elapsed time.
        assertEquals(SystemClock.elapsedRealtime(), Clock(1).elapsedRealtimeMillis())
        val before = System.currentTimeMillis()
        val wall = Clock.DEFAULT.wallClockMillis()
        assertTrue(wall >= before && wall <= System.currentTimeMillis())
    }
}
