package player

import ru.yandex.video.data.VideoType

/**
 * A player's playback figures at one moment, in ms (bytes for [loadedBytes]); a negative position
 * or offset means unknown, and [watchedTime] is Long.MIN_VALUE + 1 when unset.
 */
data class PlayerStats(
    val position: Long,
    val bufferedPosition: Long,
    val liveOffset: Long,
    val videoType: VideoType?,
    val watchedTime: Long,
    val isLive: Boolean,
    val elapsedSinceResume: Long?,
    val elapsedSinceLoad: Long?,
    val loadedBytes: Long?,
)
