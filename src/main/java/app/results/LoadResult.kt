package app.results

/** The outcome of a load, as loading.LoadResult holds it. */
typealias LoadResult = loading.LoadResult
