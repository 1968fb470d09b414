package policy

/** How a failing source is retried: [maxAttempts] opens in all, [delayMs] apart. */
data class RetryConfig(val maxAttempts: Int, val delayMs: Long)
