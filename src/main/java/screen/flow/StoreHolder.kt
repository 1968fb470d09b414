package screen.flow

import android.os.Bundle
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.Timeline
import androidx.media3.session.SessionCommands
import app.analytics.ReporterProvider
import app.dispatch.CommandSender
import app.playable.Playable
import app.playerstate.PlayerStateDeps
import app.playerstate.PlayerStateSnapshot
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import playback4.PlaybackStateOwner
import playback4.PlayerStateOwner

/**
 * The media session's player adapter ("SessionPlayerAdapter"): it keeps the session's listeners
 * and the state the session shows ([lastState]), hands play and pause to [commandSender] (with the
 * "MediaSession" event for [mediaManager]'s reporter), tells the listeners what changed between
 * snapshots (ScreenStateEmitter) and turns the playback's seeks and replays into
 * position-discontinuity callbacks (PlayerEventCollector). As the session's media3 player (on the
 * main looper) it shows [lastState] and runs setPlayWhenReady as [PlayPauseTask]; the session's own
 * listeners are SimpleBasePlayer's, told each change of [lastState].
 */
class StoreHolder(
    @JvmField val commandSender: CommandSender,
    @JvmField val mediaManager: ReporterProvider,
) : SimpleBasePlayer(Looper.getMainLooper()) {
    @JvmField
    val listeners = CopyOnWriteArrayList<Player.Listener>()

    /** The snapshot the session shows now, as a flow (MediaItemObserver reads it). */
    @JvmField
    val stateFlow = MutableStateFlow(PlayerStateSnapshot.EMPTY)

    /** Setting it tells the session's listeners what changed (on the main looper). */
    var lastState: PlayerStateSnapshot
        get() = stateFlow.value
        set(value) {
            stateFlow.value = value
            invalidateState()
        }

    /** Pushes changed commands, custom buttons and extras to the session's controllers. */
    var customButtonsUpdater: (Player.Commands, SessionCommands, List<*>, Bundle) -> Unit = { _, _, _, _ -> }

    /** The playable now playing, as the playback reports it. */
    var playable: Playable? = null
        private set

    /** The timeline the session shows; empty until the queue gives one. */
    val timeline: Timeline get() = lastState.timeline

    /** The index of the item now playing in [timeline]. */
    val currentIndex: Int get() = lastState.currentIndex

    /** What ScreenStateObserver builds the session's state from, and the scope it collects in. */
    lateinit var playerStateDeps: PlayerStateDeps
    lateinit var coroutineScope: CoroutineScope
    internal lateinit var playbackStateOwner: PlaybackStateOwner
    lateinit var playerStateStore: PlayerStateOwner

    fun onPlayableChanged(playable: Playable) {
        this.playable = playable
    }

    override fun getState(): State = lastState.let { state ->
        State.Builder()
            .setAvailableCommands(state.availableCommands)
            .setPlaylist(state.queue.data.playables.zip(state.mediaItems) { uid, item -> MediaItemData.Builder(uid).setMediaItem(item).build() })
            .setCurrentMediaItemIndex(state.currentIndex)
            .setPlaylistMetadata(state.playlistMetadata)
            .setPlaybackState(state.playbackState)
            .setPlaybackSuppressionReason(state.playbackSuppressionReason)
            .setPlayWhenReady(state.playWhenReady, state.playWhenReadyChangeReason)
            .setIsLoading(state.isLoading)
            .setPlaybackParameters(PlaybackParameters(state.speed.rate))
            .setVolume(state.volume.fraction)
            .setRepeatMode(state.repeatMode)
            .setShuffleModeEnabled(state.shuffleModeEnabled)
            .build()
    }

    override fun handleSetPlayWhenReady(playWhenReady: Boolean): ListenableFuture<*> {
        PlayPauseTask(this, if (playWhenReady) 0 else 1).invoke()
        return Futures.immediateVoidFuture()
    }

    companion object {
        /** The position [positionMs] in item [index] of [timeline], as the listeners are told it. */
        @JvmStatic
        fun toPosition(holder: StoreHolder, timeline: Timeline, positionMs: Long, index: Int): Player.PositionInfo {
            if (timeline.isEmpty) {
                return Player.PositionInfo(null, index, null, null, index, positionMs, positionMs, -1, -1)
            }
            val window = timeline.getWindow(index, Timeline.Window())
            val periodIndex = window.firstPeriodIndex
            val periodUid = timeline.getPeriod(periodIndex, Timeline.Period(), true).uid
            return Player.PositionInfo(window.uid, index, window.mediaItem, periodUid, periodIndex, positionMs, positionMs, -1, -1)
        }

        /** The position [positionMs] in [item], the [index]th of the queue. */
        @JvmStatic
        fun positionInfo(holder: StoreHolder, item: MediaItem?, positionMs: Long, index: Int): Player.PositionInfo =
            Player.PositionInfo(null, index, item, null, index, positionMs, positionMs, -1, -1)
    }
}
