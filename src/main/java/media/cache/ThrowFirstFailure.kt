package media.cache

// Rethrows the first failure of the given list.
internal object ThrowFirstFailure : (List<*>) -> Any {

    override fun invoke(any: List<*>): Any {
        // An empty list throws NoSuchElementException, and a non-Throwable first element throws
        // ClassCastException.
        throw (any.first() as Throwable)
    }

}
