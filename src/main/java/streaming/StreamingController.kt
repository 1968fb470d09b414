package streaming

import surface.BooleanArrayHolder
import java.io.Closeable

/** A stream: TaskDispatcher opcode 16 stops it, resets its [flags] and closes its [sink]. */
class StreamingController(flagCount: Int) {
    @JvmField
    val lock = Any()
    @JvmField
    var isStreaming = false
    @JvmField
    val flags = BooleanArrayHolder(flagCount)
    @JvmField
    var sink: Closeable? = null
}
