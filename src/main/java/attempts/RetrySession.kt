package attempts

import app.track.fetch.ErrorBase
import fetch.DispatchChainBuilder
import fetch.RetryPolicy

/** The errors one fetch call's retries have met under [policy], over the call chain [chain] they dispatch again. */
class RetrySession(private val policy: RetryPolicy, @JvmField val chain: DispatchChainBuilder) {

    val errors = ArrayList<Exception>()

    /** Records [error]; true while the policy's attempts last. */
    fun shouldRetry(typed: ErrorBase, error: Exception): Boolean {
        errors.add(error)
        return errors.size <= policy.maxAttempts
    }
}
