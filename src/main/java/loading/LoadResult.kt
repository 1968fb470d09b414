package loading

/** The outcome of loading a list from the backend. */
sealed class LoadResult
