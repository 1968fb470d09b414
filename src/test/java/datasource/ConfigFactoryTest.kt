/*
 * Checks the delays RetryPolicy gives over configs from ConfigFactory for server, client,
 * cache-miss, response-code and network failures. Each delay depends on delayBefore's three
 * numeric arguments. A null delay means the failure is not retried.
 */
package datasource

import android.net.Uri
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.HttpDataSource
import app.track.fetch.ClientAbort
import app.track.fetch.FlagConfig
import app.track.fetch.ResponseCodeException
import app.track.fetch.ResponseCodeException2
import media.cache.CacheMissException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConfigFactoryTest {

    private val spec = DataSpec(Uri.parse("https://host/track"))

    /**
     * An HTTP failure with the given status code and an empty body for the test's spec.
     */
    private fun httpError(code: Int) =
        HttpDataSource.InvalidResponseCodeException(code, null, null, emptyMap(), spec, ByteArray(0))

    @Test
    fun serverErrorsBackOffButClientErrorsAndCacheMissesAreNotRetried() {
        val policy = RetryPolicy(ConfigFactory(0))
        assertEquals(500L, policy.delayBefore(httpError(503), 0, 0, 0))
        // The same 503 with 5 as the second argument waits ten times as long, 5000 ms.
        assertEquals(5000L, policy.delayBefore(httpError(503), 5, 0, 0))
        // With 9800 as the third argument there is no further retry.
        assertNull(policy.delayBefore(httpError(503), 0, 9800, 0))
        assertNull(policy.delayBefore(httpError(404), 0, 0, 0))
        assertNull(policy.delayBefore(CacheMissException(spec), 0, 0, 0))
    }

    @Test
    fun responseCodesWaitTwoSecondsThenHalfAsLongAgain() {
        val policy = RetryPolicy(ConfigFactory(13))
        assertEquals(2000L, policy.delayBefore(ResponseCodeException(500), 0, 0, 0))
        // With 1, 2000 and 2000 the wait grows by half, from 2000 to 3000 ms.
        assertEquals(3000L, policy.delayBefore(ResponseCodeException(500), 1, 2000, 2000))
        assertNull(policy.delayBefore(ResponseCodeException(404), 0, 0, 0))
        // ConfigFactory is also callable as a function: with 15, a client abort with 404 maps to
        // FlagConfig(true).
        assertEquals(FlagConfig(true), ConfigFactory(15)(ClientAbort(404)))
    }

    @Test
    fun networkErrorsBackOffUntilTenSecondsHaveGone() {
        val policy = RetryPolicy(ConfigFactory(4))
        val dropped = ResponseCodeException2("connection reset")
        assertEquals(1000L, policy.delayBefore(dropped, 1, 0, 0))
        // With 10000 as the third argument this error is no longer retried.
        assertNull(policy.delayBefore(dropped, 1, 10000, 0))
    }
}
