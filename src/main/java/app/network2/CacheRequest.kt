package app.network2

import font.support.TaskBuilder

/**
 * A cache request: its disk cache (made on first use), the callback that gets the result and the
 * dispatcher that fills the TaskBuilder (MultiTask kind 1).
 */
class CacheRequest(
    val diskCache: Lazy<Any?>,
    val callback: Callback,
    val dispatcher: (TaskBuilder) -> Unit,
) {
    fun interface Callback {
        fun onCacheResult(result: Any?)
    }
}
