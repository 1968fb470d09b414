package media.cache

import android.net.Uri
import app.track.fetch.ErrorBase
import com.google.android.exoplayer2.upstream.DataSink
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.TransferListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import java.io.IOException

/**
 * Reads [upstream], writing what it reads to [sink] when given. A failed open or read goes to
 * [handleError]: after [retryDelayMs] the upstream is opened again at the position reached, up to
 * [maxRetries] times, then the failure is thrown. A failed write goes to [handleWrite]: the sink is
 * dropped and the read goes on. Listeners hear initializing, start and end once across the reopenings
 * (through [GuardedTransferListener]).
 */
class ErrorHandlingDataSource(
    private val upstream: DataSource,
    private val sink: DataSink?,
    private val maxRetries: Int,
    private val retryDelayMs: Long,
) : DataSource {
    var initializingReported = false
    var startReported = false
    var startBlocked = false
    var endReported = false

    private var spec: DataSpec? = null
    private var position = 0L
    private var failures = 0
    private var writing = false

    override fun addTransferListener(transferListener: TransferListener) {
        upstream.addTransferListener(GuardedTransferListener(this, transferListener))
    }

    override fun open(dataSpec: DataSpec): Long {
        spec = dataSpec
        position = 0
        failures = 0
        initializingReported = false
        startReported = false
        startBlocked = false
        endReported = false
        val length = openUpstream(dataSpec)
        writing = sink != null
        if (writing) {
            try {
                sink!!.open(dataSpec)
            } catch (e: IOException) {
                runBlocking { handleWriteFailure(null, 0, 0, e) }
            }
        }
        return length
    }

    private fun openUpstream(dataSpec: DataSpec): Long {
        while (true) {
            try {
                return upstream.open(dataSpec)
            } catch (e: IOException) {
                upstream.close()
                runBlocking { if (e is ErrorBase) handleFetchError(dataSpec, e) else handleIoError(dataSpec, e) }
                startBlocked = startReported
            }
        }
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        val dataSpec = spec ?: throw IllegalStateException("not open")
        while (true) {
            val read = try {
                upstream.read(buffer, offset, length)
            } catch (e: IOException) {
                upstream.close()
                runBlocking { if (e is ErrorBase) handleFetchError(dataSpec, e) else handleIoError(dataSpec, e) }
                startBlocked = startReported
                openUpstream(dataSpec.subrange(position))
                continue
            }
            if (read > 0) {
                position += read
                if (writing) {
                    try {
                        sink!!.write(buffer, offset, read)
                    } catch (e: IOException) {
                        runBlocking { handleWriteFailure(buffer, offset, read, e) }
                    }
                }
            }
            return read
        }
    }

    /** Waits before the next opening, longer after each failure; past [maxRetries] throws [error]. */
    internal suspend fun handleError(dataSpec: DataSpec, error: Throwable) {
        failures++
        if (failures > maxRetries) {
            throw error
        }
        delay(retryDelayMs * failures)
    }

    /** The sink failed: nothing more is written to it, and the read goes on. */
    internal suspend fun handleWrite(buffer: ByteArray?, offset: Int, length: Int, exception: IOException) {
        writing = false
        try {
            sink?.close()
        } catch (_: IOException) {
        }
    }

    override fun getUri(): Uri? = upstream.uri

    override fun getResponseHeaders(): Map<String, List<String>> = upstream.responseHeaders

    override fun close() {
        spec = null
        try {
            upstream.close()
        } finally {
            if (writing) {
                writing = false
                sink?.close()
            }
        }
    }
}
