package policy

import retry.RetryOperation

/**
 * How a playback task retries: up to [maxAttempts] retries of a retryable error; once they are
 * spent the last error ends the task. [reportUnexpected] reports errors of an unexpected type.
 */
class DefaultRetry(val maxAttempts: Int, val reportUnexpected: Boolean) {

    fun onExhausted(errors: List<Exception>): Nothing = throw errors.last()

    companion object {
        @JvmField
        val STRATEGY = DefaultRetry(RetryPolicies.forOperation(RetryOperation.Play).maxAttempts, true)
    }
}
