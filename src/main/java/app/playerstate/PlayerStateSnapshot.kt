package app.playerstate

import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.session.SessionCommands
import app.device.DeviceInfoWithVolume
import app.playable.PlaybackSpeed
import app.playable.PlaybackVolume

/** The player state as PlayerStateMapper builds it. */
typealias PlayerState = PlayerStateSnapshot

/**
 * What the media session shows of the player at one moment (PlayerStateMapper builds it from the
 * playback state): the queue as a timeline and its items, the commands and custom buttons, and
 * the player's state in media3 terms. `screen.flow.ScreenStateEmitter` tells the session's
 * listeners what changed from one snapshot to the next.
 */
data class PlayerStateSnapshot(
    val currentIndex: Int,
    val timeline: Timeline,
    val queue: QueueTimeline,
    val playlistMetadata: MediaMetadata,
    val availableCommands: Player.Commands,
    val sessionCommands: SessionCommands,
    val customLayout: List<*>,
    val sessionExtras: Bundle,
    val playbackState: Int,
    val playbackSuppressionReason: Int,
    val playWhenReady: Boolean,
    val playWhenReadyChangeReason: Int,
    val isPlaying: Boolean,
    val isLoading: Boolean,
    val speed: PlaybackSpeed,
    val volume: PlaybackVolume,
    val repeatMode: Int,
    val shuffleModeEnabled: Boolean,
    val deviceInfo: DeviceInfoWithVolume,
) {
    val mediaItems: List<MediaItem> get() = queue.mediaItems

    companion object {
        /** Nothing queued: an idle player with no commands. */
        @JvmField
        val EMPTY = PlayerStateSnapshot(
            0, QueueTimeline.EMPTY, QueueTimeline.EMPTY, MediaMetadata.EMPTY, Player.Commands.EMPTY, SessionCommands.EMPTY,
            emptyList<Any>(), Bundle.EMPTY, Player.STATE_IDLE, Player.PLAYBACK_SUPPRESSION_REASON_NONE, false,
            Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST, false, false, PlaybackSpeed.DEFAULT, PlaybackVolume.DEFAULT,
            Player.REPEAT_MODE_OFF, false, DeviceInfoWithVolume.DEFAULT,
        )
    }
}
