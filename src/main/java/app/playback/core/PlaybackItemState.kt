/*
 * Each player event a PlaybackEventSink receives becomes a PlaybackProvider input tagged with this
 * item's snapshot and is emitted on the commands flow. Speed and volume are kept in fields so that
 * a change to either can publish both values together.
 */
package app.playback.core

import app.playable.Pause
import app.playable.Play
import app.playable.PlaybackProvider
import app.playable.PlaybackSnapshot
import app.playable.PlaybackSpeed
import app.playable.PlaybackVolume
import app.playable.Replay
import app.playable.SeekTo
import app.playable.SetPlaybackSpeed
import app.playable.SetPlaybackVolume
import app.playable.Stop
import app.playable.StopReason
import app.playable.Suspend
import app.playable.Unsuspend
import app.replay.ReplayReason
import kotlinx.coroutines.flow.MutableSharedFlow
import playback4.PlaybackEventData

/**
 * The state of the item that PlayerStateOwner.loadMediaItem loaded: each event the owner reports
 * becomes the matching input (Pause, SeekTo, Stop ...) for this item's snapshot, sent to
 * [commands]. Speed and volume changes are also published to [events].
 */
class PlaybackItemState(
    val commands: MutableSharedFlow<PlaybackProvider>,
    val events: MutableSharedFlow<PlaybackEventData>,
    private val item: PlaybackSnapshot,
) : PlaybackEventSink {
    /**
     * Starts at the snapshot's own speed, else DEFAULT; volume always starts at DEFAULT.
     */
    private var speed: PlaybackSpeed = item.speed ?: PlaybackSpeed.DEFAULT
    private var volume: PlaybackVolume = PlaybackVolume.DEFAULT

    fun snapshot(): PlaybackSnapshot = item

    suspend fun dispatch(input: PlaybackProvider) {
        // Depending on the shared flow's buffer, emit may suspend, so every handler below waits
        // for its input to be taken.
        commands.emit(input)
    }

    override suspend fun onVolumeChanged(volume: PlaybackVolume) {
        // The field is set before the event is built, so after a speed change to s, a volume
        // change to v publishes (s, v).
        this.volume = volume
        dispatch(SetPlaybackVolume(item, volume))
        events.emit(PlaybackEventData(speed, volume))
    }

    override suspend fun onSpeedChanged(speed: PlaybackSpeed) {
        this.speed = speed
        dispatch(SetPlaybackSpeed(item, speed))
        events.emit(PlaybackEventData(speed, volume))
    }

    // PlayerStateOwner.pausePlayback resumes the player before it reports this.
    override suspend fun onSeek(position: Long) = dispatch(Suspend(item, position))

    override suspend fun onReplay(idx: Long, reason: ReplayReason) = dispatch(Replay(item, idx, reason))

    override suspend fun onExternalClose() = dispatch(Unsuspend(item))

    override suspend fun onExternalRelease() = dispatch(Play(item))

    override suspend fun onStop(idx: Long, stopReason: StopReason) = dispatch(Stop(item, idx, stopReason))

    /**
     * onWait and onPause both become a Pause at the given position, so a subscriber cannot tell
     * them apart.
     */
    override suspend fun onWait(position: Long) = dispatch(Pause(item, position))

    override suspend fun onPause(position: Long) = dispatch(Pause(item, position))

    /**
     * from and to are handed to SeekTo in the order they arrive.
     */
    override suspend fun onQueueMoved(from: Long, to: Long) = dispatch(SeekTo(item, from, to))
}
