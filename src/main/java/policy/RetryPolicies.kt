package policy

/** How often a failed playback source is retried. */
class RetryPolicies(val maxAttempts: Int = 1)
