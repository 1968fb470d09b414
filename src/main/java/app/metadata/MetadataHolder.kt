package app.metadata

/** The session's metadata state: the track whose metadata is awaited, and whether a seek is under way. */
class MetadataHolder {
    @JvmField
    @Volatile
    var pendingTrack: Any? = null

    @JvmField
    @Volatile
    var seeking = false
}
