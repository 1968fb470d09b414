package tracks

/** The index of the track now playing, shared with whoever reads it; null when there is none. */
class TrackIndexHolder {
    @JvmField
    var index: Int? = null
}
