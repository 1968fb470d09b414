package playback

/** A selection of [groups], enabled or not, published to the controller's listeners. */
class TrackSelectionState(@JvmField val groups: TrackGroupSet, private val enabled: Boolean) {
    fun refresh() = groups.normalize()

    fun isEnabled() = enabled
}
