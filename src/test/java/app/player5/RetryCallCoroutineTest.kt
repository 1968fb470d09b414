/*
 * Checks that RetryCallCoroutine, given a network failure, tries the call again and records it as
 * a success on the AttemptTracker.
 */
package app.player5

import app.track.fetch.UnknownNetworkException
import fetch.FetchConfig
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.Call
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retry.RetryPolicyProvider
import source.DataSource
import tracking.AttemptTracker

class RetryCallCoroutineTest {
    @Test
    fun aRetryableFirstFailureIsTriedAgainAndTheCallCountsAsASuccess() = runBlocking {
        val di = ConfigFlag(false)
        // FetchConfig reads from this container, which binds only a Call.Factory, backed by an
        // OkHttpClient.
        di.initialize { bind(Call.Factory::class).registerInstance(OkHttpClient()) }
        val tracker = AttemptTracker(FetchConfig(di), RetryPolicyProvider())
        val failure = UnknownNetworkException(IOException("connection reset"))
        // The call must succeed on retry; the DataSource overrides nothing.
        assertTrue(RetryCallCoroutine(failure, tracker, object : DataSource {}).invoke(this))
        // Exactly one success is counted for the retried call.
        assertEquals(1, tracker.successCount.get())
    }
}
