package retry

/** The operations a retry policy is bound to. */
enum class RetryOperation {
    Play,
}
