package fetch

/** How a fetch call is retried: [maxAttempts] retries, then [onRetriesExhausted] with the errors met. */
interface RetryPolicy {
    val maxAttempts: Int
    val reportUnexpectedErrors: Boolean
    fun onRetriesExhausted(errors: List<Exception>)
}
