/*
 * Checks how PlaybackSwapController passes swap hooks to its current PlaybackEventSink. After a
 * swap, the controller's state becomes NoOpEventSink.INSTANCE, so a sink hears each swap once and
 * later swaps are swallowed until a sink is set again. When a sink's hook throws, that sink is
 * still current afterwards.
 */
package app.playback.core

import app.playable.PlaybackSpeed
import app.playable.PlaybackVolume
import app.playable.StopReason
import app.replay.ReplayReason
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class PlaybackSwapControllerTest {

    /** Records the swap hooks it is given; [fail] makes them throw. */
    private class Sink(val fail: Boolean = false) : PlaybackEventSink {
        /**
         * Hook calls in arrival order as "name args" strings, which the assertions compare.
         */
        val calls = ArrayList<String>()
        /**
         * The call is appended before the throw, so a failing sink still records what it received.
         */
        private fun record(call: String) {
            calls += call
            if (fail) throw IllegalStateException(call)
        }
        override suspend fun onWait(position: Long) = record("wait $position")
        override suspend fun onStop(idx: Long, stopReason: StopReason) = record("stop $idx $stopReason")
        override suspend fun onVolumeChanged(volume: PlaybackVolume) = record("volume")
        override suspend fun onSeek(position: Long) = record("seek")
        override suspend fun onReplay(idx: Long, reason: ReplayReason) = record("replay")
        override suspend fun onExternalClose() = record("close")
        override suspend fun onSpeedChanged(speed: PlaybackSpeed) = record("speed")
        override suspend fun onExternalRelease() = record("release")
        override suspend fun onPause(position: Long) = record("pause")
        override suspend fun onQueueMoved(from: Long, to: Long) = record("moved")
    }

    @Test
    fun eachSwapReachesTheCurrentSinkOnceAndThenIdles() = runBlocking {
        val controller = PlaybackSwapController(MutableStateFlow(null))
        val sink = Sink()
        controller.state = sink
        // Reaches the sink's onWait with 1200; the state is then the idle sink.
        controller.waitForSwap(1200L)
        assertSame(NoOpEventSink.INSTANCE, controller.state)

        // Set again, because the previous swap replaced it with the idle sink.
        controller.state = sink
        val reason = object : StopReason { override fun toString() = "ended" }
        controller.waitForSwapWith(3400L, reason)
        // The idle sink swallows later swaps: the item's sink hears of each swap once.
        controller.waitForSwap(5600L)
        assertEquals(listOf("wait 1200", "stop 3400 ended"), sink.calls)
        assertSame(NoOpEventSink.INSTANCE, controller.state)
    }

    @Test
    fun aSinkThatFailsStaysInPlace() = runBlocking {
        val controller = PlaybackSwapController(MutableStateFlow(null))
        val sink = Sink(fail = true)
        controller.state = sink
        // runCatching absorbs the IllegalStateException raised by the sink's onStop, so the check
        // below can run.
        runCatching { controller.waitForSwapWith(1L, object : StopReason {}) }
        // The failed swap did not reset the state to the idle sink.
        assertSame(sink, controller.state)
    }
}
