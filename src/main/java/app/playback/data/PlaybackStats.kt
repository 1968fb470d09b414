/*
 * Snapshot of playback state: buffered and playback positions, live offsets and edge, play flags,
 * video and DRM type, surface size and the current video and audio decoders.
 */
package app.playback.data

import ru.yandex.video.data.DrmType
import ru.yandex.video.data.VideoType
import ru.yandex.video.player.provider.model.SurfaceSize

data class PlaybackStats(
    val bufferedPosition: Long,
    val liveOffset: Long,
    val targetLiveOffset: Long,
    val liveEdgePosition: Long,
    val isInLive: Boolean?,
    val isPlaying: Boolean,
    val playbackPosition: Long,
    val videoType: VideoType?,
    val willPlayWhenReady: Boolean,
    val windowDuration: Long,
    val maxTargetBufferMs: Long,
    val drmType: DrmType?,
    val surfaceSize: SurfaceSize?,
    val videoDecoder: Decoder?,
    val audioDecoder: Decoder?,
    val actualLiveOffset: Long?
)
