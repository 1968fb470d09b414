package I

/** The content type of a list's item at an index: none (LazyGridScope.items(list)'s default). */
class H_2(private val items: List<*>, private val kind: Int) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}
