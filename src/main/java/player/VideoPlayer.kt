/*
 * The player is driven through commands (prepare, play, seek, stop, release) and read through the
 * properties, which give its status, position, buffering and repeat mode. It also builds media
 * sources from a source key and tracks for a track type.
 */
package player

import app.core.AppHelper
import app.playback.data.DelegatePrepareParams
import app.playback.data.PlaybackStats
import app.playback.data.PlaybackStatus
import app.playback.data.PlaybackViewState
import app.playback3.PlayerEventListener
import app.playback3.Position
import app.playback3.RepeatMode
import app.settings.SettingsParser
import app.text.TextSource
import com.google.android.exoplayer2.source.MediaSource
import ru.yandex.video.data.VideoType
import ru.yandex.video.player.tracks.TrackType
import tracks.Track

/** The video player over one ExoPlayer that [ExoVideoPlayer] is: its reads run on the player's thread. */
interface VideoPlayer {
    val playbackInfo: PlaybackStats
    val status: PlaybackStatus
    val volume: Float
    val videoType: VideoType
    val state: RepeatMode
    /**
     * PositionPoller reads this property's offsetMs on each poll and reports it to the observers
     * when it differs from the last value.
     */
    val position: Position
    val isPlaying: Boolean
    val buffered: PlaybackViewState
    val duration: Long
    val isPlayingAd: Boolean

    fun setRepeatMode(repeatMode: RepeatMode)

    fun seekTo(position: Position)

    fun setVideoScale(params: DelegatePrepareParams)

    fun getDrmSession(): SettingsParser

    fun removeObserver(observer: PlayerEventListener)

    fun clearSurface()

    /** Prepares [uri], from [startPosition] ms when given. */
    fun putOption(uri: String, startPosition: Long?)

    fun release()

    fun play()

    fun stop()

    fun createTrack(trackType: TrackType, helper: AppHelper?, sourceFactory: TextSource?): Track

    fun prepare()

    fun setVideoScalingMode(mode: Int)

    fun getPlaybackSpeed(): Float

    /**
     * The key is a data class holding only the URI, so two keys with the same URI are equal.
     */
    fun createSource(sourceKey: AnyMediaSourceKey): MediaSource

    fun setVolume(volume: Float)
}
