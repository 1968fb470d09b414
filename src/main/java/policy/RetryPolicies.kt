package policy

import retry.RetryOperation

/** How often a failed playback source is retried. */
class RetryPolicies(val maxAttempts: Int = 1) {
    /** The settings a source retried under this policy follows. */
    val config: RetryConfig get() = RetryConfig(maxAttempts, RETRY_DELAY_MS)

    companion object {
        const val RETRY_DELAY_MS = 1000L

        private val byOperation = mapOf(RetryOperation.Play to RetryPolicies(3))

        /** The policy bound to [operation]. */
        @JvmStatic
        fun forOperation(operation: RetryOperation): RetryPolicies = byOperation.getValue(operation)
    }
}
