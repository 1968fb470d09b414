/*
 * Each function forwards to one ExoPlayer 2 call on a player, its Timeline or a Timeline.Window
 * and keeps no state, so ExoPlayer's own rules hold: player positions and durations in ms, window
 * default positions in µs.
 */
package player

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.AnalyticsListener
import ru.yandex.video.data.DrmType
import ru.yandex.video.player.tracks.TrackType

// ExoPlayer 2 calls under the short names the player's state supplier uses for them.

/** Adds a player listener or an analytics listener, whichever [listener] is. */
fun ExoPlayer.K0(listener: Any) {
    // The two checks are independent, so an object implementing both interfaces is added once as
    // each kind of listener.
    if (listener is AnalyticsListener) addAnalyticsListener(listener)
    if (listener is Player.Listener) addListener(listener)
}

fun ExoPlayer.N0(listener: Any) = K0(listener)

fun ExoPlayer.b0(): Long = bufferedPosition

fun ExoPlayer.S0(): Boolean = isCurrentMediaItemLive

fun ExoPlayer.T(): Timeline = currentTimeline

fun ExoPlayer.U(): PlaybackParameters = playbackParameters

fun ExoPlayer.m1(): Int = currentMediaItemIndex

/**
 * C.TIME_UNSET while the duration is not known yet.
 */
fun ExoPlayer.m(): Long = duration

fun ExoPlayer.w(): Long = currentPosition

fun ExoPlayer.t(): Long = contentPosition

fun ExoPlayer.k(): Boolean = playWhenReady

fun ExoPlayer.j(): Int = playbackState

fun ExoPlayer.x(): Boolean = isPlaying

fun ExoPlayer.e(): Float = volume

fun ExoPlayer.h(): Boolean = isPlayingAd

fun ExoPlayer.r(playWhenReady: Boolean) = setPlayWhenReady(playWhenReady)

fun ExoPlayer.a() = release()

fun ExoPlayer.H0() = stop()

fun ExoPlayer.c() = clearMediaItems()

val PlaybackParameters.a: Float
    get() = speed

/**
 * With shuffle on, the last index in shuffle order; C.INDEX_UNSET when the timeline is empty.
 */
fun Timeline.c(shuffleModeEnabled: Boolean): Int = getLastWindowIndex(shuffleModeEnabled)

fun Timeline.p(): Boolean = isEmpty

fun Timeline.m(windowIndex: Int, window: Timeline.Window, defaultPositionProjectionUs: Long): Timeline.Window =
    getWindow(windowIndex, window, defaultPositionProjectionUs)

val Timeline.Window.h: Boolean
    get() = isSeekable

val Timeline.Window.i: Boolean
    get() = isDynamic

/**
 * Microseconds, unlike the player's ms getters; it may be C.TIME_UNSET when no default position is
 * known.
 */
val Timeline.Window.m: Long
    get() = defaultPositionUs

/** Widevine when the window's media item carries a Widevine DRM configuration, null when it has none. */
fun Timeline.Window.getDrmType(trackType: TrackType): DrmType? =
    mediaItem.localConfiguration?.drmConfiguration?.let {
        // A DRM configuration with any other scheme gives None, not null.
        if (it.scheme == C.WIDEVINE_UUID) DrmType.Widevine else DrmType.None
    }
