/*
 * The successful outcome of a list load: the items it produced.
 */
package loading

data class LoadSuccess<T>(val items: List<T>) : LoadResult()
