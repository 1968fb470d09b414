/*
 * createDataSource wraps each new upstream source in a RetryingSource; only its open adds
 * behavior, looping on the same wrapped source, while read, close, URI, headers and listeners pass
 * straight through.
 */
package upstream

import android.net.Uri
import app.player5.PlayerSession
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.TransferListener
import java.io.IOException
import policy.RetryConfig
import retry.ConnectivityProvider

/**
 * The player's data sources: an open that fails is tried again, [config] says how often and how far
 * apart; with the network gone the failure is final. [kind] names the content (9: a stream).
 */
class PlayerSourceFactory(
    private val connectivity: ConnectivityProvider,
    private val session: PlayerSession,
    private val upstream: DataSource.Factory,
    private val config: RetryConfig,
    val kind: Int,
) : DataSource.Factory {
    override fun createDataSource(): DataSource = RetryingSource(upstream.createDataSource())

    private inner class RetryingSource(private val source: DataSource) : DataSource {
        override fun addTransferListener(transferListener: TransferListener) = source.addTransferListener(transferListener)

        override fun open(dataSpec: DataSpec): Long {
            // With maxAttempts 3, failures of opens 1 and 2 are retried, and the third failure is
            // thrown.
            var attempt = 1
            while (true) {
                try {
                    return source.open(dataSpec)
                } catch (e: IOException) {
                    // The failed source is closed before the retry or the rethrow, so it can be
                    // opened again.
                    source.close()
                    // Lost connectivity throws at once, whatever attempts remain; a maxAttempts of
                    // 1 or less never retries.
                    if (attempt >= config.maxAttempts || !connectivity.connectivity.value) throw e
                    attempt++
                    Thread.sleep(config.delayMs)
                }
            }
        }

        override fun read(buffer: ByteArray, offset: Int, length: Int): Int = source.read(buffer, offset, length)

        override fun getUri(): Uri? = source.uri

        override fun getResponseHeaders(): Map<String, List<String>> = source.responseHeaders

        override fun close() = source.close()
    }
}
