package playback

/** The groups of a selection; [normalize] drops repeats, keeping the first of each. */
class TrackGroupSet(items: List<String>) {
    @JvmField
    var items: List<String> = items

    fun normalize() {
        items = items.distinct()
    }

    override fun equals(other: Any?) = other is TrackGroupSet && other.items == items

    override fun hashCode() = items.hashCode()

    companion object {
        @JvmField
        val EMPTY = TrackGroupSet(emptyList())
    }
}
