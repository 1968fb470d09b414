/*
 * Runs playback events through ScreenEventCollector into a StoreHolder and records what its Player
 * listeners hear. Seeks and replays arrive as position discontinuities, and an unrecognised event
 * makes collection fail.
 */
package screen.flow

import androidx.media3.common.Player
import app.analytics.EventReporter
import app.analytics.ReporterProvider
import app.cache.UnknownBuildTypeException
import app.playable.PlaybackProvider
import app.playable.Replay
import app.playable.SeekTo
import app.replay.ReplayReason
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import player.queue.FmRadioQueueState

@RunWith(RobolectricTestRunner::class)
class ScreenEventCollectorTest {
    private val moves = ArrayList<String>()
    private val holder = StoreHolder({ _, _ -> }, ReporterProvider(EventReporter())).also {
        it.listeners.add(object : Player.Listener {
            override fun onPositionDiscontinuity(old: Player.PositionInfo, new: Player.PositionInfo, reason: Int) {
                // Each discontinuity is written as old->new/reason, so order and values compare as
                // plain strings.
                moves.add("${old.positionMs}->${new.positionMs}/$reason")
            }
        })
    }

    private fun collect(vararg events: Any?) = runBlocking {
        // flowOf emits the events in order, and collectEvents returns once the flow ends.
        with(ScreenEventCollector(flowOf(*events), holder)) { collectEvents() }
    }

    @Test
    fun seeksAndReplaysReachTheSessionListeners() {
        val queue = FmRadioQueueState(null, null)
        collect(SeekTo(queue, 5_000L, 30_000L), Replay(queue, 42_000L, ReplayReason.Other))
        // A seek from 5000 to 30000 ms and a replay from 42000 ms back to 0 both come with reason
        // 1, Player.DISCONTINUITY_REASON_SEEK.
        assertEquals(listOf("5000->30000/1", "42000->0/1"), moves)
    }

    @Test
    fun anUnknownEventIsRefused() {
        val unknown = object : PlaybackProvider { override val queueState = FmRadioQueueState(null, null) }
        // A PlaybackProvider that is neither a seek nor a replay fails with
        // UnknownBuildTypeException.
        assertTrue(runCatching { collect(unknown) }.exceptionOrNull() is UnknownBuildTypeException)
    }
}
