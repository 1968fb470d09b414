package s

/** The key of a list's item at an index, by the list's key function (LazyGridScope.items(list)). */
class i0_2(private val keyFactory: (Any?) -> Any?, private val kind: Int, private val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = keyFactory(items[index])!!
}
