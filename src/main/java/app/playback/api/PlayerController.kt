package app.playback.api

import app.playable.PlaybackChangeKind
import app.playable.PlaybackSnapshot
import app.playable.PlaybackSpeed
import app.playable.PlaybackVolume
import app.playable.StopReason
import app.replay.ReplayReason
import app.playback5.SmartSwapPlayerWrapper

/**
 * The shared player as playback commands drive it; playback4.PlayerStateOwner implements it.
 * setRepeatMode takes the speed and setShuffleMode the volume.
 */
interface PlayerController {
    /** The wrapped shared player; its host is the player provider the mute and seek commands read. */
    val dataSource: SmartSwapPlayerWrapper

    suspend fun getCurrentPosition(): Long

    suspend fun getDuration(): Long

    suspend fun stop()

    suspend fun setPlayWhenReady(playWhenReady: Boolean)

    suspend fun reset()

    suspend fun getContentPosition(): Long

    suspend fun setSeekPosition()

    suspend fun seekTo(positionMs: Long)

    suspend fun setRepeatMode(playbackSpeed: PlaybackSpeed)

    suspend fun setShuffleMode(playbackVolume: PlaybackVolume)

    suspend fun setAudioAttributes(audioAttributes: StopReason): Long

    suspend fun pausePlayback()

    suspend fun stopPlayback()

    suspend fun loadMediaItem(
        mediaItem: PlaybackSnapshot,
        oldPosition: Long,
        shouldResume: Boolean,
        isForceUpdate: Boolean,
        loadFrom: PlaybackChangeKind,
    )

    suspend fun setPlaybackParameters(playbackParameters: ReplayReason)
}
