/*
 * Wraps an HttpDataSource and sends every call to it, both through Kotlin interface delegation and
 * through explicit overrides of the core methods, so results, lengths and exceptions are the
 * upstream's own.
 */
package media.cache

import android.net.Uri
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.TransferListener
import network.NetworkStateMonitor

class ForwardingDataSource(
    private val upstream: HttpDataSource,
    private val owner: NetworkStateMonitor,
) : HttpDataSource by upstream {

    override fun addTransferListener(transferListener: TransferListener) {
        upstream.addTransferListener(transferListener)
    }

    /**
     * Returns the length the upstream resolves, and any failure to open propagates unchanged.
     */
    override fun open(dataSpec: DataSpec): Long {
        return upstream.open(dataSpec)
    }

    override fun getResponseHeaders(): Map<String, List<String>> {
        return upstream.responseHeaders
    }

    override fun close() {
        upstream.close()
    }

    override fun getUri(): Uri? {
        return upstream.uri
    }

    /**
     * The upstream's return value, including its end-of-input signal, is passed through as is.
     */
    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        return upstream.read(buffer, offset, length)
    }
}
