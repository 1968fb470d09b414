// Stand-in for the video player SDK's tracking snapshot (ru.yandex.video.player.impl.tracking.data.PlayerState).
// Fields typed Any? hold the app's own types (sizes, fullscreen and view state) as given.
package ru.yandex.video.player.impl.tracking.data

import ru.yandex.video.data.StalledReason
import ru.yandex.video.data.VideoType
import ru.yandex.video.data.ViewPortState
import ru.yandex.video.player.impl.tracking.event.AudioTrack
import ru.yandex.video.player.impl.tracking.event.PlaybackState
import ru.yandex.video.player.impl.tracking.event.TrackingAdType
import ru.yandex.video.player.impl.tracking.event.VideoTrack
import ru.yandex.video.player.provider.model.SurfaceSize
import ru.yandex.video.player.utils.network.NetworkType

data class PlayerState(
    val timestamp: Long,
    val adType: TrackingAdType?,
    val isMuted: Boolean,
    val elapsedTime: Long,
    val position: Long?,
    val bufferedDuration: Long,
    val liveOffset: Long?,
    val playingVideoTrack: VideoTrack?,
    val loadingVideoTrack: VideoTrack?,
    val selectedSize: Any?,
    val videoType: VideoType?,
    val isAuto: Boolean?,
    val stalledCount: Int,
    val clockTime: Long,
    val videoDecoder: Any?,
    val audioDecoder: Any?,
    val playbackState: PlaybackState,
    val playingAudioTrack: AudioTrack?,
    val lastPosition: Long?,
    val watchedTime: Long?,
    val isLive: Boolean,
    val stalledReason: StalledReason?,
    val networkType: NetworkType,
    val bandwidthEstimate: Long?,
    val cappingSize: SurfaceSize?,
    val fullscreenInfo: Any?,
    val containerSize: Any?,
    val elapsedSinceResume: Long?,
    val userQuality: Int?,
    val uptime: Long,
    val elapsedSinceLoad: Long,
    val viewPortState: ViewPortState,
    val volume: Double,
    val playbackSpeed: Double,
    val fallbackContainerSize: Any?,
    val loadedBytes: Long?,
    val isRepeating: Boolean,
    val repeatValue: Int?,
    val initialBandwidthEstimates: Map<String, Long>?,
    val viewState: Any?,
)
