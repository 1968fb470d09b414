/*
 * Builds PlayerState snapshots for tracking from the player and from the volume, network,
 * fullscreen, container-size, quality and view-port providers. buildPlayerState takes one of three
 * paths: when enabled and initialized it returns a light state without reading tracks or playback
 * stats; when enabled but not initialized it returns cachedState if set; otherwise it builds a
 * full state from tracks and stats. The mutable fields stalledCount, stalledReason, adType,
 * playbackState and lastPosition are copied as they stand at each build.
 */
package app.tracking2

import android.os.SystemClock
import app.analytics2.PlayerAnalytics
import app.cache.UnknownBuildTypeException
import app.di.providers.ErrorLogger
import app.media4.VolumeState
import app.playback.data.Size
import app.playback3.RepeatMode
import events.StateLog
import holder.Metadata
import network.NetworkStateProvider
import player.PlayerControl
import player.PlayerMode
import pulse.cpu.UserSessionStore
import quality.UserQualityInfoProvider
import ru.yandex.video.data.StalledReason
import ru.yandex.video.data.ViewPortState
import ru.yandex.video.player.impl.tracking.data.PlayerState
import ru.yandex.video.player.impl.tracking.event.AudioTrack
import ru.yandex.video.player.impl.tracking.event.PlaybackState
import ru.yandex.video.player.impl.tracking.event.TrackingAdType
import ru.yandex.video.player.impl.tracking.event.VideoTrack
import ru.yandex.video.player.utils.network.NetworkType
import selection.AutoTrack
import selection.DisabledTrack
import selection.FormatTrack
import viewstate.PlaybackViewStates

class PlayerStateFactory(
    val player: PlayerControl,
    analytics: PlayerAnalytics,
    val clock: PlaybackHandler,
    val elapsedClock: PlaybackStateListener,
    val playerHolder: VolumeState,
    val networkInfo: NetworkStateProvider,
    val batteryStateProvider: ErrorLogger,
    val fullscreenState: FullscreenStateHolder,
    val containerSizeProvider: Metadata,
    val userQualityInfoProvider: UserQualityInfoProvider,
    val enabled: Boolean,
    val viewPortProvider: ViewPortStateProvider?,
    val fallbackContainerSizeProvider: Metadata?,
) {
    var stalledCount = 0

    var lastPosition: Long? = null

    var stalledReason: StalledReason? = null

    var adType: TrackingAdType? = null

    /**
     * Used only on the enabled but not initialized path; when null, that path falls through to a
     * full build.
     */
    @Volatile
    var cachedState: PlayerState? = null

    var playbackState = PlaybackState.PAUSE

    val stateLog = StateLog()

    /**
     * Construction throws UnknownBuildTypeException when getRepeatMode returns something other
     * than a RepeatMode; otherwise the store starts with a null value, which each build reads as
     * Int?.
     */
    val repeatModeHolder = player.getRepeatMode().let { repeatMode ->
        if (repeatMode is RepeatMode) UserSessionStore(19).also { it.value = null }
        else throw UnknownBuildTypeException(0)
    }

    /**
     * It starts true, so an enabled factory returns light states until this flag is cleared.
     */
    @Volatile
    var initialized = true

    fun buildPlayerState(): PlayerState {
        // A disabled factory skips both the light path and the cache and always builds the full
        // state.
        if (enabled) {
            if (initialized) {
                val timestamp = System.currentTimeMillis()
                val currentAdType = adType
                // Muted is true when either the device volume or the player volume is exactly 0.
                val muted = playerHolder.volumeSource.getDeviceVolume() == 0f ||
                        playerHolder.player.getVolume() == 0f
                val elapsedTime = elapsedClock.handler.elapsedTime()
                val stalls = stalledCount
                val clockTime = clock.currentTime()
                val currentPlaybackState = playbackState
                val reason = stalledReason
                val type = networkInfo.networkType ?: NetworkType.NETWORK_TYPE_UNKNOWN
                val fullscreenInfo = fullscreenState.fullscreenInfo
                val containerSize = containerSizeProvider.value as Size?
                val fallbackContainerSize = fallbackContainerSizeProvider?.value as Size?
                val quality = userQualityInfoProvider.value as Int?
                val uptime = SystemClock.uptimeMillis()
                val state = viewPortProvider?.getViewPortState() ?: ViewPortState.DEFAULT
                val repeating = player.getRepeatMode() != RepeatMode.OFF
                val repeatValue = repeatModeHolder.value as Int?
                val viewState = player.activePlayer?.buffered ?: PlaybackViewStates.from(PlayerMode.DEFAULT)
                // Compared with the full build, the stats and track slots here are null, 0 or
                // false, and volume and speed are fixed at 1.0.
                return PlayerState(
                    timestamp,
                    currentAdType,
                    muted,
                    elapsedTime,
                    null,
                    0,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    stalls,
                    clockTime,
                    null,
                    null,
                    currentPlaybackState,
                    null,
                    null,
                    null,
                    false,
                    reason,
                    type,
                    null,
                    null,
                    fullscreenInfo,
                    containerSize,
                    null,
                    quality,
                    uptime,
                    0,
                    state,
                    1.0,
                    1.0,
                    fallbackContainerSize,
                    null,
                    repeating,
                    repeatValue,
                    null,
                    viewState
                )
            }
            // This point is reached only when enabled is true and initialized is false.
            val cached = cachedState
            if (cached != null) {
                return cached
            }
        }

        // Track data is read only while tracksReady is true; otherwise every track-derived value
        // below is null.
        val selectedTrack = player.videoTracks?.takeIf { player.tracksReady }?.getSelectedTrack()
        val trackList = player.videoTracks?.takeIf { player.tracksReady }?.tracks?.toList()
        // An automatic selection reports the size from its info, a fixed format reports its own
        // width and height, and any other selection gives null.
        val selectedSize = when (selectedTrack) {
            is AutoTrack -> selectedTrack.info?.getSize()
            is FormatTrack -> Size(selectedTrack.format.width, selectedTrack.format.height)
            else -> null
        }
        val isAuto = selectedTrack?.let { it is AutoTrack }
        // Only real formats are counted; Auto and Disabled entries are excluded.
        val singleTrack = trackList != null &&
                trackList.filter { it !is AutoTrack && it !is DisabledTrack }.size == 1
        // It is null when nothing is selected, and true for an automatic selection or a single
        // real track, e.g. [Auto, 720p, Disabled] gives true even with 720p picked.
        val autoOrSingle = isAuto?.let { it || singleTrack }
        // Non-format tracks count as height 0; if the winner is not a FormatTrack, loadingTrack is
        // null.
        val highestTrack = trackList?.maxByOrNull { if (it is FormatTrack) it.format.height else 0 }
        val loadingTrack = (highestTrack as? FormatTrack)?.let {
            VideoTrack(it.format.width, it.format.height, it.format.bitrate)
        }
        val playingVideo = player.videoTracks?.takeIf { player.tracksReady }?.getCurrentFormat()
            ?.let { VideoTrack(it.width, it.height, it.bitrate) }
        val playingAudio = player.audioTracks?.takeIf { player.tracksReady }?.getCurrentFormat()
            ?.let { AudioTrack(it.label, it.bitrate) }
        // Stats may be null, in which case each stats-derived value falls back to null, 0 or
        // false.
        val stats = player.getPlaybackStats()
        val volume = player.getVolume()
        // Speed is 0 when there is no active player.
        val speed = player.activePlayer?.getPlaybackSpeed() ?: 0f
        val timestamp = System.currentTimeMillis()
        val currentAdType = adType
        val muted = playerHolder.volumeSource.getDeviceVolume() == 0f ||
                playerHolder.player.getVolume() == 0f
        val elapsedTime = elapsedClock.handler.elapsedTime()
        // Negative positions become null.
        val position = stats?.position?.takeIf { it > -1L }
        // Both positions must be non-negative, e.g. buffered 15000 and position 12000 give 3000;
        // any other case gives 0.
        val bufferedDuration = if (stats != null && stats.bufferedPosition >= 0L && stats.position >= 0L) {
            stats.bufferedPosition - stats.position
        } else {
            0L
        }
        // A negative live offset becomes null, as with position.
        val liveOffset = stats?.liveOffset?.takeIf { it > -1L }
        val videoType = stats?.videoType
        val stalls = stalledCount
        val clockTime = clock.currentTime()
        val currentPlaybackState = playbackState
        val lastKnownPosition = lastPosition
        // Long.MIN_VALUE + 1 marks an unset time
        val watchedTime = stats?.watchedTime?.takeIf { it != -9223372036854775807L }
        val live = stats?.isLive == true
        val reason = stalledReason
        val type = networkInfo.networkType ?: NetworkType.NETWORK_TYPE_UNKNOWN
        val fullscreenInfo = fullscreenState.fullscreenInfo
        val containerSize = containerSizeProvider.value as Size?
        val fallbackContainerSize = fallbackContainerSizeProvider?.value as Size?
        val elapsedSinceResume = stats?.elapsedSinceResume
        val quality = userQualityInfoProvider.value as Int?
        val uptime = SystemClock.uptimeMillis()
        // Unlike the other stats values, a missing load time becomes 0 rather than null.
        val elapsedSinceLoad = stats?.elapsedSinceLoad ?: 0L
        val state = viewPortProvider?.getViewPortState() ?: ViewPortState.DEFAULT
        val loadedBytes = stats?.loadedBytes
        val repeating = player.getRepeatMode() != RepeatMode.OFF
        val repeatValue = repeatModeHolder.value as Int?
        val viewState = player.activePlayer?.buffered ?: PlaybackViewStates.from(PlayerMode.DEFAULT)
        // Volume and speed are widened to Double for the state.
        return PlayerState(
            timestamp,
            currentAdType,
            muted,
            elapsedTime,
            position,
            bufferedDuration,
            liveOffset,
            playingVideo,
            loadingTrack,
            selectedSize,
            videoType,
            autoOrSingle,
            stalls,
            clockTime,
            null,
            null,
            currentPlaybackState,
            playingAudio,
            lastKnownPosition,
            watchedTime,
            live,
            reason,
            type,
            null,
            null,
            fullscreenInfo,
            containerSize,
            elapsedSinceResume,
            quality,
            uptime,
            elapsedSinceLoad,
            state,
            volume.toDouble(),
            speed.toDouble(),
            fallbackContainerSize,
            loadedBytes,
            repeating,
            repeatValue,
            null,
            viewState
        )
    }
}
