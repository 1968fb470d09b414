package app.metrics

import app.playback2.LaunchTrackDurations

/**
 * A track's launch as TRACK_IS_PLAYING2 reports it: milliseconds from want-play to playing, the
 * quality, codec bitrate and container it played in, its uri and the three phases of its start.
 */
data class LaunchTrackRecord(
    val launchTime: Long,
    val quality: String,
    val codecBitrate: Int,
    val container: String?,
    val playableUri: String?,
    val launchTrackMetrics: LaunchTrackDurations,
)
