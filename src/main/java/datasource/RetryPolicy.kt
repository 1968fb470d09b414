package datasource

import app.track.fetch.BackoffConfig
import app.track.fetch.ConditionalConfig
import app.track.fetch.ExceptionMapping
import app.track.fetch.FallbackConfig
import app.track.fetch.RetryConfig
import app.track.fetch.RetryWithDelay
import app.track.fetch.TimeoutConfig

/**
 * Picks the wait before the next attempt after a failure, from the [RetryConfig] that [configFor]
 * (one of the [ConfigFactory] functions) gives for it; null ends the retries.
 */
class RetryPolicy(private val configFor: (Any?) -> Any?) {

    /** The wait in ms before attempt [attempt] + 1, [waited] ms having been waited so far. */
    fun delayBefore(error: Throwable, attempt: Int, waited: Long, lastDelay: Long): Long? =
        delayFor(configFor(error) as RetryConfig, error, attempt, waited, lastDelay)

    private fun delayFor(config: RetryConfig, error: Throwable, attempt: Int, waited: Long, lastDelay: Long): Long? =
        when (config) {
            is BackoffConfig -> {
                val delay = minOf(config.base shl minOf(attempt, 20), config.limit)
                delay.takeIf { waited + it <= config.max }
            }
            is TimeoutConfig -> if (waited >= config.base) null
                else delayFor(config.backoff, error, attempt, waited, lastDelay)
            is ExceptionMapping -> {
                val value = if (config.type.isInstance(error)) config.extractor(error) as? Int else null
                val picked = config.ranges.firstOrNull { value != null && value in it.first }?.second
                delayFor(picked ?: config.default, error, attempt, waited, lastDelay)
            }
            is ConditionalConfig -> delayFor(config.config, error, attempt, waited, lastDelay)
            is FallbackConfig -> delayFor(config.config, error, attempt, waited, lastDelay)
            is RetryWithDelay -> if (attempt == 0) config.base else (config.delta(lastDelay) as Number).toLong()
            else -> null
        }
}

/** media.cache.ThrowFirstFailure, typed as the failure handler a [RetryingDataSource] takes. */
internal object ThrowFirst : (List<Throwable>) -> Throwable {
    override fun invoke(failures: List<Throwable>): Throwable = throw failures.first()
}
