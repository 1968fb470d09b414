package content

/** Values read by position. */
fun interface IndexedSource {
    fun valueAt(index: Int): Any?
}
