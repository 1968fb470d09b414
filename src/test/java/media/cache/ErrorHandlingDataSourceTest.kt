/*
 * Tests ErrorHandlingDataSource over a scripted upstream that throws at a set byte position a set
 * number of times. The wrapper must reopen the upstream at the position already reached and hide
 * the second open from its own listeners. Once its retries are spent, it must give up with the
 * IOException.
 */
package media.cache

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.BaseDataSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.TransferListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class ErrorHandlingDataSourceTest {

    /** Serves "abcdef" from the spec's position; the read after [failAt] bytes fails [failures] times. */
    private class FlakySource(private val failAt: Int, var failures: Int) : BaseDataSource(true) {
        val data = "abcdef".toByteArray()
        var opens = 0
        private var pos = 0
        private var opened = false

        override fun open(dataSpec: DataSpec): Long {
            opens++
            transferInitializing(dataSpec)
            // Opening at a position resumes there, which is how a reopen after a failure continues
            // where reading stopped.
            pos = dataSpec.position.toInt()
            opened = true
            transferStarted(dataSpec)
            return (data.size - pos).toLong()
        }

        override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
            if (pos == failAt && failures > 0) {
                failures--
                throw IOException("connection reset")
            }
            if (pos == data.size) return C.RESULT_END_OF_INPUT
            // Reads stop short at failAt. With failAt 3, the first read from 0 asks for 16 but
            // gets min(16, 6, 3) = 3 bytes, so the next read starts exactly at the failing
            // position.
            val n = minOf(length, data.size - pos, if (pos < failAt) failAt - pos else length)
            System.arraycopy(data, pos, buffer, offset, n)
            pos += n
            return n
        }

        override fun getUri(): Uri = Uri.parse("https://tracks.test/1")

        override fun close() {
            // transferEnded is only sent after an open has started a transfer.
            if (opened) transferEnded()
            opened = false
        }
    }

    private fun readAll(source: DataSource): String {
        // Opens at position 0 and reads 16-byte chunks until end of input.
        source.open(DataSpec(Uri.parse("https://tracks.test/1")))
        val out = StringBuilder()
        val buffer = ByteArray(16)
        while (true) {
            val n = source.read(buffer, 0, buffer.size)
            if (n == C.RESULT_END_OF_INPUT) break
            out.append(String(buffer, 0, n))
        }
        source.close()
        return out.toString()
    }

    @Test
    fun aFailedReadReopensAtThePositionReachedAndStartIsHeardOnce() {
        val upstream = FlakySource(failAt = 3, failures = 1)
        val source = ErrorHandlingDataSource(upstream, null, maxRetries = 2, retryDelayMs = 1)
        var starts = 0
        source.addTransferListener(object : TransferListener {
            override fun onTransferInitializing(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {}
            override fun onTransferStart(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) { starts++ }
            override fun onBytesTransferred(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean, bytes: Int) {}
            override fun onTransferEnd(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {}
        })

        assertEquals("abcdef", readAll(source))
        // One failure costs one reopen at position 3, so the upstream sees two opens while the
        // listener hears one start.
        assertEquals(2, upstream.opens)
        assertEquals(1, starts)
    }

    @Test(expected = IOException::class)
    fun failuresPastTheRetriesAreThrown() {
        // Three failures at the same position outlast the first attempt and both retries.
        readAll(ErrorHandlingDataSource(FlakySource(failAt = 3, failures = 3), null, maxRetries = 2, retryDelayMs = 1))
    }
}
