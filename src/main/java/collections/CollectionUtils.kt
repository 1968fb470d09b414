package collections

/** Collection helpers. */
object CollectionUtils {
    /** A copy of [items], safe to iterate while the original changes. */
    @JvmStatic
    fun <T> snapshot(items: Collection<T>): List<T> = ArrayList(items)

    @JvmStatic
    fun <T> first(items: List<T>): T? = items.firstOrNull()

    /** The first [count] of [items], in their order. */
    @JvmStatic
    fun <T> take(items: Iterable<T>, count: Int): List<T> = items.take(count)
}
