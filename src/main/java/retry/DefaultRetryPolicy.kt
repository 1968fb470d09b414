package retry

import fetch.RetryPolicy
import logging.Logger
import policy.RetryPolicies

/** The fetch calls' retry policy: the Play operation's attempts; running out is logged with the last error. */
object DefaultRetryPolicy : RetryPolicy {
    override val maxAttempts = RetryPolicies.forOperation(RetryOperation.Play).maxAttempts
    override val reportUnexpectedErrors = true

    override fun onRetriesExhausted(errors: List<Exception>) {
        Logger.log(5, "DefaultRetryPolicy", "Retries exhausted after ${errors.size} errors", errors.lastOrNull())
    }
}
