package app.track.fetch

import kotlin.reflect.KClass

/**
 * How a failed track fetch is retried, as the retry-config functions (ConfigFactory, the
 * di DefinitionFactory) choose it for each error.
 */
sealed class RetryConfig

/** No retry of its own: the fetch goes on with its default or its alternate handling. */
sealed class PassThroughConfig : RetryConfig() {
    object Default : PassThroughConfig()

    object Alternate : PassThroughConfig()
}

/** Retries after [base] ms, growing up to [limit] ms per wait and [max] ms in all. */
data class BackoffConfig(val base: Long, val limit: Long, val max: Long) : RetryConfig()

/** How the data is read while a [TimeoutConfig] runs. */
enum class ReadMode {
    Buffering,
}

/** Gives up after [base] ms (read as [readMode] says, when given), retrying as [backoff] says meanwhile. */
data class TimeoutConfig(val base: Long, val readMode: ReadMode? = null, val backoff: RetryConfig) : RetryConfig()

/** Picks a config by the value [extractor] reads from an error of [type]: the first range holding it, else [default]. */
class ExceptionMapping(
    val type: KClass<out Throwable>,
    val extractor: (Any?) -> Any?,
    vararg val ranges: Pair<IntRange, RetryConfig>,
    val default: RetryConfig,
) : RetryConfig()

/** [config], with the flag the retry-config function gives for the error. */
data class ConditionalConfig(val flag: Boolean, val config: RetryConfig) : RetryConfig()

/** The fallback for the error, handled as [config] says. */
data class FallbackConfig(val config: RetryConfig) : RetryConfig()

/** The error ends the fetch. */
class NoRetryOnError : RetryConfig()

/** A bare flag for the error. */
data class FlagConfig(val flag: Boolean) : RetryConfig()

/** Retries after [base] ms, each next wait computed from the last by [delta]. */
class RetryWithDelay(val base: Long, val delta: (Any?) -> Any?) : RetryConfig()
