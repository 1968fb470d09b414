package app.snapshot

import app.playable.PlaybackSnapshot
import app.snapshot.keys.SnapshotKeys
import java.util.WeakHashMap

/** Values kept per playback snapshot, by key, for as long as the snapshot lives. */
object SnapshotValues {

    private val values = WeakHashMap<PlaybackSnapshot, MutableMap<SnapshotKeys, Any?>>()

    /** The value kept for key on snapshot, or the key's default when none is. */
    @JvmStatic
    fun read(snapshot: PlaybackSnapshot, key: SnapshotKeys): Any? = synchronized(values) {
        val kept = values[snapshot]
        if (kept != null && kept.containsKey(key)) kept[key] else key.defaultValue
    }
}
