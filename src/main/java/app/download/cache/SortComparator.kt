package app.download.cache

/** Orders pairs by a key picked by [kind]: 1 their first value (a schema version), else their second. */
class SortComparator(private val kind: Int) : Comparator<Pair<*, *>> {
    @Suppress("UNCHECKED_CAST")
    override fun compare(a: Pair<*, *>, b: Pair<*, *>): Int =
        if (kind == 1) compareValues(a.first as Comparable<Any>?, b.first as Comparable<Any>?)
        else compareValues(a.second as Comparable<Any>?, b.second as Comparable<Any>?)
}
