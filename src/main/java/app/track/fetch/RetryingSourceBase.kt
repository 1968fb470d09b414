/*
 * Wraps each data source of the upstream factory so that a failing open is retried: every
 * IOException is kept, the upstream is closed, and the retry policy is asked for the next wait
 * from the attempt index, the time waited so far and the last wait. A null wait hands the kept
 * failures to the retry handler. Reads, URI, headers, listeners and close go straight to the
 * upstream.
 */
package app.track.fetch

import android.net.Uri
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.TransferListener
import app.refiner.RetryHandler
import datasource.RetryPolicy
import java.io.IOException

/**
 * Makes data sources whose open is retried as [retryPolicy] says; when it says stop, the failures
 * so far go to [retryHandler].
 */
open class RetryingSourceBase<E : Throwable>(
    private val dataSource: DataSourceSpec,
    private val retryPolicy: RetryPolicy,
    val invalidateCacheOnRetriesFailed: Boolean,
    private val retryHandler: RetryHandler<E>,
) : DataSource.Factory {

    override fun createDataSource(): DataSource = RetryingSource(dataSource.createDataSource())

    private inner class RetryingSource(private val upstream: DataSource) : DataSource {
        override fun addTransferListener(transferListener: TransferListener) = upstream.addTransferListener(transferListener)

        @Suppress("UNCHECKED_CAST")
        override fun open(dataSpec: DataSpec): Long {
            val failures = ArrayList<E>()
            var waited = 0L
            var lastDelay = 0L
            while (true) {
                try {
                    return upstream.open(dataSpec)
                } catch (e: IOException) {
                    failures += e as E
                    // Closed before the next attempt; an error from close is dropped, so the
                    // open's failure stays the one kept.
                    try { upstream.close() } catch (_: IOException) {}
                    // After waits of 100 then 200 ms, the third failure asks with attempt 2,
                    // waited 300 and last wait 200.
                    val delay = retryPolicy.delayBefore(e, failures.size - 1, waited, lastDelay)
                        ?: retryHandler.retriesFailed(failures)
                    Thread.sleep(delay)
                    waited += delay
                    lastDelay = delay
                }
            }
        }

        override fun read(buffer: ByteArray, offset: Int, length: Int): Int = upstream.read(buffer, offset, length)

        override fun getUri(): Uri? = upstream.uri

        override fun getResponseHeaders(): Map<String, List<String>> = upstream.responseHeaders

        override fun close() = upstream.close()
    }
}
