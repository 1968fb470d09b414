package app.tracking2

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import player.PlayerControl
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlaybackStateListenerTest {

    private class Control(var ready: Boolean, var buffering: Boolean) : PlayerControl {
        override fun applyState() = Unit
        override fun isReady() = ready
        override fun isBuffering() = buffering
        override val activePlayer = null
        override val videoTracks = null
        override val audioTracks = null
        override val tracksReady = false
        override fun getRepeatMode() = null
        override fun getPlaybackStats() = null
        override fun getVolume() = 1f
    }

    @Test
    fun watchTimeRunsOnlyWhileTheReadyPlayerIsNotBuffering() {
        val control = Control(ready = true, buffering = true)
        val clock = PlaybackHandler()
        val listener = PlaybackStateListener(control, clock)

        listener.onLiveEdge()
        ShadowSystemClock.advanceBy(Duration.ofMillis(300))
        assertEquals(0L, clock.currentTime())

        control.buffering = false
        listener.onPauseState()
        ShadowSystemClock.advanceBy(Duration.ofMillis(500))
        listener.onBufferStart()
        ShadowSystemClock.advanceBy(Duration.ofMillis(400))
        assertEquals(500L, clock.currentTime())

        control.ready = false
        listener.onReleased()
        ShadowSystemClock.advanceBy(Duration.ofMillis(200))
        assertEquals(700L, clock.currentTime())
    }
}
