// Stand-in for OkHttp's internal Exchange.ResponseBodySource: it counts the bytes read and tells
// the exchange once, at the end of the body or on its first failure (callDone); more bytes than
// [contentLength] (when known) is a failure.
package transport

import app.network.call.CallExchange
import java.io.IOException
import java.net.ProtocolException
import okio.Buffer
import okio.ForwardingSource
import okio.Source

class BodySource(
    private val exchange: CallExchange,
    delegate: Source,
    private val contentLength: Long,
) : ForwardingSource(delegate) {
    private var bytesReceived = 0L
    private var completed = false
    private var closed = false

    override fun read(sink: Buffer, byteCount: Long): Long {
        check(!closed) { "closed" }
        try {
            val read = delegate.read(sink, byteCount)
            if (read == -1L) {
                complete(null)
                return -1L
            }
            val newBytesReceived = bytesReceived + read
            if (contentLength != -1L && newBytesReceived > contentLength) {
                throw ProtocolException("expected $contentLength bytes but received $newBytesReceived")
            }
            bytesReceived = newBytesReceived
            if (newBytesReceived == contentLength) complete(null)
            return read
        } catch (e: IOException) {
            throw complete(e)!!
        }
    }

    override fun close() {
        if (closed) return
        closed = true
        try {
            super.close()
            complete(null)
        } catch (e: IOException) {
            throw complete(e)!!
        }
    }

    private fun complete(e: IOException?): IOException? {
        if (completed) return e
        completed = true
        return exchange.callDone(bytesReceived, true, false, e)
    }
}
