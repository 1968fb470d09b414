package playback2

/**
 * A merged holder whose [kind] picks its role; CpuMonitor keeps a kind-9 one as its memory
 * recorder, TrackDataModule one over the player's services as its data source.
 */
class KeyboardController(@JvmField val kind: Int) {

    /** What a data-source holder reads its player from (TrackDataModule's PlayerServices). */
    @JvmField
    var source: Any? = null

    constructor(source: Any?) : this(0) {
        this.source = source
    }
}
