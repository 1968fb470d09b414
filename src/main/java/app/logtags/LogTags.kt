package app.logtags

import java.util.Collections
import java.util.WeakHashMap

/** The log tag each component gives itself. */
object LogTags {
    private val tags: MutableMap<Any, String> = Collections.synchronizedMap(WeakHashMap())

    @JvmStatic
    fun assign(owner: Any, tag: String) {
        tags[owner] = tag
    }
}
