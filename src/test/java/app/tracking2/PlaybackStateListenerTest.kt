/*
 * Drives PlaybackStateListener through a TestPlayerControl and advances Robolectric's system
 * clock, reading the accumulated time from PlaybackHandler after each step. The ready and
 * buffering flags are changed between listener calls to check which intervals are counted.
 */
package app.tracking2

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import player.TestPlayerControl

@RunWith(RobolectricTestRunner::class)
class PlaybackStateListenerTest {

    @Test
    fun watchTimeRunsOnlyWhileTheReadyPlayerIsNotBuffering() {
        val control = TestPlayerControl(ready = true, buffering = true)
        val clock = PlaybackHandler()
        val listener = PlaybackStateListener(control, clock)

        listener.onLiveEdge()
        ShadowSystemClock.advanceBy(Duration.ofMillis(300))
        // The control is ready but buffering, so the 300 ms after onLiveEdge are not counted.
        assertEquals(0L, clock.currentTime())

        control.buffering = false
        listener.onPauseState()
        ShadowSystemClock.advanceBy(Duration.ofMillis(500))
        listener.onBufferStart()
        ShadowSystemClock.advanceBy(Duration.ofMillis(400))
        // The 500 ms after onPauseState are counted and the 400 ms after onBufferStart are not:
        // 500 in total.
        assertEquals(500L, clock.currentTime())

        control.ready = false
        listener.onReleased()
        ShadowSystemClock.advanceBy(Duration.ofMillis(200))
        // The 200 ms after onReleased are added: 500 + 200 = 700.
        assertEquals(700L, clock.currentTime())
    }
}
