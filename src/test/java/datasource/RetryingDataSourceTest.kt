/*
 * Checks that the retrying data source reopens its upstream while the policy gives a delay, and
 * otherwise throws the first failure. The upstream takes its failures from a shared queue, one per
 * open, so the failures left over show how many opens were tried.
 */
package datasource

import android.net.Uri
import androidx.media3.datasource.ByteArrayDataSource
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import app.track.fetch.BackoffConfig
import app.track.fetch.PassThroughConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import java.io.IOException

class RetryingDataSourceTest {

    private val failures = ArrayList<IOException>()

    // Fails its first opens with the errors in failures, then serves 3 bytes.
    private val upstream = DataSource.Factory {
        object : DataSource by ByteArrayDataSource(byteArrayOf(1, 2, 3)) {
            override fun open(dataSpec: DataSpec): Long {
                // Takes failures in order, one per open; once the queue is empty, an open succeeds
                // with length 3.
                if (failures.isNotEmpty()) throw failures.removeAt(0)
                return 3
            }
        }
    }

    /**
     * The policy returns the same config for every failure.
     */
    private fun open(config: Any) =
        RetryingDataSource<IOException>(upstream, RetryPolicy { config }).createDataSource().open(DataSpec(Uri.parse("https://x/track")))

    @Test
    fun opensAreRetriedWhileThePolicyAllowsElseTheFirstFailureIsThrown() {
        failures += listOf(IOException("a"), IOException("b"))
        // Two failures are retried and the third open succeeds.
        assertEquals(3L, open(BackoffConfig(base = 1, limit = 2, max = 100)))

        val first = IOException("first")
        failures += listOf(first, IOException("second"))
        assertSame(first, runCatching { open(PassThroughConfig.Default) }.exceptionOrNull())
        // One failure left means PassThroughConfig allowed no retry, so only one open ran.
        assertEquals(1, failures.size)
        failures.clear()

        // The backoff waits 1 then 2 ms: a third wait would pass max = 3, so the retries stop there.
        val never = IOException("never")
        failures += listOf(never, IOException(), IOException(), IOException())
        assertSame(never, runCatching { open(BackoffConfig(base = 1, limit = 2, max = 3)) }.exceptionOrNull())
        // Three opens took three failures, leaving one.
        assertEquals(1, failures.size)
    }
}
