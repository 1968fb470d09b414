package tracking

import fetch.FetchConfig
import retry.RetryPolicyProvider
import java.util.concurrent.atomic.AtomicInteger

/** What a fetch call's retries run under, and how many of its calls have succeeded. */
class AttemptTracker(@JvmField val fetchConfig: FetchConfig, @JvmField val policyProvider: RetryPolicyProvider) {
    @JvmField
    val successCount = AtomicInteger()
}
