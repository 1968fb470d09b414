package app.util

/** Sorting in place, as the Java-facing helpers call it. */
object SortUtils {
    @JvmStatic
    fun <T> sortWith(list: MutableList<T>, comparator: Comparator<in T>) = list.sortWith(comparator)
}
