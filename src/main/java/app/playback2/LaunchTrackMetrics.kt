package app.playback2

/**
 * Every stage time is nullable, so a record may be partly filled.
 */
data class LaunchTrackMetrics(
    val wantToPlayTime: Long?,
    val trackUrlReceivedTime: Long?,
    val firstDataReceivedTime: Long?,
    val trackIsPlayingTime: Long?,
)
