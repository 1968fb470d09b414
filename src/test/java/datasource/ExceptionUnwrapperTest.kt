/*
 * Checks how the unwrapper turns the failures of several attempts into the one it throws.
 * OnExecution folds failures that are all timeouts into one timeout; otherwise it rethrows the
 * first failure, like Init.
 */
package datasource

import app.track.fetch.SocketTimeoutException2
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test
import java.io.IOException
import java.net.SocketTimeoutException

class ExceptionUnwrapperTest {

    /**
     * Returns the throwable raised inside the try, so each case can check its identity.
     */
    private fun thrownBy(unwrapper: ExceptionUnwrapper, failures: List<Throwable>): Throwable =
        try {
            unwrapper(failures)
            fail("nothing thrown")
            throw AssertionError()
        } catch (e: Throwable) {
            e
        }

    @Test
    fun allTimeoutsBecomeOneTimeoutElseTheFirstFailure() {
        val first = SocketTimeoutException("first")
        // An IOException caused by a timeout counts as a timeout, and the first cause is kept.
        val timedOut = thrownBy(ExceptionUnwrapper.OnExecution, listOf(IOException(first), SocketTimeoutException("second")))
        assertSame(first, (timedOut as SocketTimeoutException2).timeout)

        val other = IOException("refused")
        assertSame(other, thrownBy(ExceptionUnwrapper.OnExecution, listOf(other, SocketTimeoutException("t"))))
        assertSame(other, thrownBy(ExceptionUnwrapper.Init, listOf(other, IOException("later"))))
    }
}
