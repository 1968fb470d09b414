package retrying

import app.track.fetch.RetryableException
import policy.DefaultRetry

/** The errors one retry loop has met under [strategy]; each retry first waits on [awaitRetry]. */
class RetryState(private val strategy: DefaultRetry, private val awaitRetry: suspend () -> Unit) {

    val errors = ArrayList<Exception>()

    /** Records [error]; true (once [awaitRetry] returns) while the strategy's attempts last. */
    suspend fun shouldRetry(expected: RetryableException, error: Exception): Boolean {
        errors.add(error)
        if (errors.size > strategy.maxAttempts) return false
        awaitRetry()
        return true
    }
}
