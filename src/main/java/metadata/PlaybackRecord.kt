package metadata

/** One play of a track, as it is stored and uploaded (ImmediateUploadCoroutine, UploadQueueCoroutine). */
data class PlaybackRecord(
    val trackId: String,
    val uniquePlayId: String,
    val from: String?,
    val totalPlayedSeconds: Double,
)
