// okio's buffer(source), under the name app.network.call.CallExchange's copy calls.
package buffering

import okio.BufferedSource
import okio.Source
import okio.buffer

object Buffers {
    @JvmStatic
    fun buffered(source: Source): BufferedSource = source.buffer()
}
