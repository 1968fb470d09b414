package app.snapshot.keys

/** A value kept beside a playback snapshot, read through SnapshotValues, with its value when none is kept. */
class SnapshotKeys(val name: String, val defaultValue: Any?) {

    companion object {
        /** The snapshot's int state: 0 until one is kept. */
        @JvmField
        val ZERO_STATE = SnapshotKeys("zero_state", 0)
    }
}
