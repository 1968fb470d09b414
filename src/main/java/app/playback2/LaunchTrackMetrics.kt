package app.playback2

/**
 * Every stage time is nullable, so a record may be partly filled.
 */
data class LaunchTrackMetrics(
    val wantToPlayTime: Long?,
    val trackUrlReceivedTime: Long?,
    val firstDataReceivedTime: Long?,
    val trackIsPlayingTime: Long?,
) {
    /** The stage times under the names PlayerStateTransfer reads: want-play, load start and end. */
    val wantPlayTime: Long? get() = wantToPlayTime
    val loadStartTime: Long? get() = trackUrlReceivedTime
    val loadEndTime: Long? get() = firstDataReceivedTime
}
