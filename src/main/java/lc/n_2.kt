package lc

/** The Kotlin collection helper the track-cache DAO code calls by this short name. */
object n_2 {
    /** The elements of [elements] as a new list, in their order (the stdlib's toList). */
    @JvmStatic
    fun <T> p0(elements: Iterable<T>): List<T> = elements.toList()
}
