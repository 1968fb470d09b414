package app.metadata

import kotlinx.coroutines.CoroutineScope

/**
 * The session's metadata state: the track whose metadata is awaited, whether a seek is under way,
 * and the scope its loading runs in (cancelled on release).
 */
class MetadataHolder(@JvmField val job: CoroutineScope) {
    @JvmField
    @Volatile
    var pendingTrack: Any? = null

    @JvmField
    @Volatile
    var seeking = false
}
