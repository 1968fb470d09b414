package app.dispatch

import app.track.fetch.ErrorBase
import app.track.fetch.IoException
import app.track.fetch.LimitedRetryStrategy
import app.track.fetch.ModeRetryStrategy
import app.track.fetch.ResponseBadException
import app.track.fetch.RetryMode
import app.track.fetch.StorageUnavailableException
import app.track.fetch.UnknownNetworkException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import java.io.IOException

/** DispatchLambda kind 5: the retry policy a track fetch failure gets. */
class FailureRetryPolicyTest {

    @Test
    fun eachFailureGetsItsPolicy() {
        val storagePolicy = ModeRetryStrategy(RetryMode.IMMEDIATE)
        val policyOf = DispatchLambda({ _: ErrorBase -> storagePolicy }, 5, { _: ErrorBase -> null })
        assertSame(RetryMode.STOP, policyOf(IoException(IOException("disk"))))
        assertEquals(RetryMode.IMMEDIATE, (policyOf(ResponseBadException()) as ModeRetryStrategy).mode)
        // An unknown network failure retries without a cap, 2 s apart at first.
        val network = policyOf(UnknownNetworkException(IOException("net"))) as LimitedRetryStrategy
        assertEquals(listOf(Long.MAX_VALUE, 2000L), listOf(network.maxAttempts, network.delay.baseMillis))
        // Storage that is not available is handed to the injected policy.
        assertSame(storagePolicy, policyOf(StorageUnavailableException()))
    }
}
