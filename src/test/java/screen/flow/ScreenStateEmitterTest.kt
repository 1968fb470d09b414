/*
 * Sends player state snapshots through ScreenStateEmitter and records which Player listener
 * callbacks the StoreHolder fires, and how many times it refreshes its custom buttons. Each
 * snapshot changes a few fields of PlayerStateSnapshot.EMPTY, and the tests expect callbacks only
 * for the fields that count as changed.
 */
package screen.flow

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import app.analytics.EventReporter
import app.analytics.ReporterProvider
import app.playable.PlaybackVolume
import app.music.model.StorageType
import app.playable.Playable
import app.playerstate.PlayerStateSnapshot
import app.playerstate.QueueTimeline
import app.timeline.TimelineData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScreenStateEmitterTest {
    private val heard = ArrayList<String>()
    private var buttonUpdates = 0
    private val holder = StoreHolder({ _, _ -> }, ReporterProvider(EventReporter())).also {
        // Counts custom button refreshes: the first test's snapshot triggers one, and the
        // queue-only snapshot triggers none.
        it.customButtonsUpdater = { _, _, _, _ -> buttonUpdates++ }
        it.listeners.add(object : Player.Listener {
            override fun onAvailableCommandsChanged(commands: Player.Commands) { heard.add("commands") }
            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) { heard.add("playWhenReady=$playWhenReady") }
            override fun onPlaybackStateChanged(state: Int) { heard.add("state=$state") }
            override fun onVolumeChanged(volume: Float) { heard.add("volume=$volume") }
            override fun onTimelineChanged(timeline: Timeline, reason: Int) { heard.add("timeline") }
            override fun onMediaItemTransition(item: MediaItem?, reason: Int) { heard.add("item ${item?.mediaId} reason=$reason") }
        })
    }

    /**
     * Builds a new emitter with case 0 for each snapshot and runs it to completion on the test
     * thread.
     */
    private fun emit(state: PlayerStateSnapshot) = runBlocking { ScreenStateEmitter(holder, 0).emit(state) }

    @Test
    fun theListenersHearOnlyWhatChanged() {
        val commands = Player.Commands.Builder().add(Player.COMMAND_PLAY_PAUSE).build()
        // The volume is set to 0.99995, yet onVolumeChanged is not heard, so the emitter does not
        // treat this value as a change here.
        emit(PlayerStateSnapshot.EMPTY.copy(availableCommands = commands, playWhenReady = true,
            playbackState = Player.STATE_ENDED, volume = PlaybackVolume(0.99995f)))
        // state=4 is Player.STATE_ENDED.
        assertEquals(listOf("commands", "playWhenReady=true", "state=4"), heard)
        assertEquals(1, buttonUpdates)
    }

    @Test
    fun aNewQueueTransitionsAsAPlaylistChange() {
        val jazz = object : Playable {
            override fun getId() = "jazz"
            override fun getSource() = null
            override fun getType() = StorageType.YCATALOG
        }
        // One timeline holding only jazz serves as both the snapshot's timeline and its queue.
        val queue = QueueTimeline(TimelineData(listOf(jazz), 0, null, null, null, null))
        emit(PlayerStateSnapshot.EMPTY.copy(timeline = queue, queue = queue))
        // The item moves to jazz with reason 3,
        // Player.MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED, and no button refresh follows.
        assertEquals(listOf("timeline", "item jazz reason=3"), heard)
        assertEquals(0, buttonUpdates)
    }
}
