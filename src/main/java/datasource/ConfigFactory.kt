/*
 * Holds many small retry-related functions behind one class: the id given at construction picks
 * which branch of invoke runs. Some branches build configs that embed further ConfigFactory
 * instances as callbacks. A branch either takes an exception and returns a RetryConfig chosen by
 * its type or response code, takes an HttpDataSource.InvalidResponseCodeException and returns its
 * code, or takes a Long and returns it times 1.5. Each branch casts p1 first, so an argument of
 * the wrong type fails at that cast.
 */
package datasource

import app.track.fetch.BackoffConfig
import app.track.fetch.ClientAbort
import app.track.fetch.ConditionalConfig
import app.track.fetch.CorruptedException
import app.track.fetch.CorruptedFileHeaderException
import app.track.fetch.ErrorBase
import app.track.fetch.ExceptionMapping
import app.track.fetch.FallbackConfig
import app.track.fetch.FileInfoCached
import app.track.fetch.FileInfoMissing
import app.track.fetch.FileInfoReady
import app.track.fetch.FileInfoStale
import app.track.fetch.FileNotFoundException2
import app.track.fetch.FlagConfig
import app.track.fetch.InvalidContainerException
import app.track.fetch.NetworkException
import app.track.fetch.NoRetryOnError
import app.track.fetch.NotEnoughSpaceException
import app.track.fetch.PassThroughConfig
import app.track.fetch.ReadMode
import app.track.fetch.ResponseCodeException
import app.track.fetch.RetryConfig
import app.track.fetch.RetryWithDelay
import app.track.fetch.TimeoutConfig
import media.cache.CacheMissException
import retry.byResponseCode
import androidx.media3.datasource.HttpDataSource.HttpDataSourceException as E_2
import androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException as G_2
import java.io.IOException

/** Retry configuration functions, selected by [id]. */
class ConfigFactory(private val id: Int) : (Any?) -> Any? {
    /**
     * The return type is Any?, so each caller must know which shape its id returns: a RetryConfig,
     * an Int response code or a Double.
     */
    override fun invoke(p1: Any?): Any? {
        return when (id) {
            // Cache misses and IOExceptions that are not HttpDataSourceExceptions keep
            // PassThroughConfig.Default; response-code errors get a mapping by status range; other
            // HTTP failures get a timeout with backoff.
            0 -> {
                val e = p1 as IOException
                var config: RetryConfig = PassThroughConfig.Default
                if (e is E_2) {
                    if (e !is CacheMissException) {
                        config = if (e is G_2) {
                            // ConfigFactory(2), which returns the exception's responseCode, is
                            // given together with the 400..499 and 500..599 ranges and a default
                            // entry for other codes.
                            ExceptionMapping(
                                G_2::class,
                                ConfigFactory(2),
                                (400..499) to PassThroughConfig.Default,
                                (500..599) to BackoffConfig(base = 500, limit = 5000, max = 10000),
                                default = PassThroughConfig.Default
                            )
                        } else {
                            TimeoutConfig(
                                base = Long.MAX_VALUE,
                                backoff = BackoffConfig(base = 500, limit = 5000, max = 10000)
                            )
                        }
                    }
                }
                config
            }
            // Branches 1, 7 and 19 are identical: the cast only checks the type, and the result is
            // a fixed short backoff of 100, 500 and 1000.
            1 -> {
                p1 as IOException
                BackoffConfig(base = 100, limit = 500, max = 1000)
            }
            // A response-code extractor; branches 2, 8 and 20 serve branches 0, 6 and 18
            // respectively.
            2 -> (p1 as G_2).responseCode
            // Corrupted data and client aborts map to ConditionalConfig(true, NoRetryOnError()),
            // an invalid container to ConditionalConfig(false, ...) and lack of space to a
            // fallback; any other ErrorBase passes through.
            3 -> when (p1 as ErrorBase) {
                is CorruptedException,
                is CorruptedFileHeaderException -> ConditionalConfig(true, NoRetryOnError())
                is ClientAbort -> ConditionalConfig(true, NoRetryOnError())
                is InvalidContainerException -> ConditionalConfig(false, PassThroughConfig.Default)
                is NotEnoughSpaceException -> FallbackConfig(PassThroughConfig.Default)
                else -> PassThroughConfig.Default
            }
            // Only status 418 maps to PassThroughConfig.Alternate, and network failures get a
            // timeout base of 10000 with backoff; branch 16 is this without the network case.
            4 -> when (p1 as ErrorBase) {
                is ResponseCodeException -> byResponseCode(
                    (418..418) to PassThroughConfig.Alternate,
                    default = PassThroughConfig.Default
                )
                is NetworkException -> TimeoutConfig(
                    base = 10000,
                    backoff = BackoffConfig(base = 500, limit = 5000, max = 10000)
                )
                else -> PassThroughConfig.Default
            }
            // There is no else branch, so these four subtypes must cover every
            // FileNotFoundException2, and a new subtype needs a branch here and in 17; missing and
            // stale info back off, while ready and cached info pass through.
            5 -> when (p1 as FileNotFoundException2) {
                is FileInfoMissing -> BackoffConfig(base = 500, limit = 5000, max = 10000)
                is FileInfoStale -> BackoffConfig(base = 500, limit = 5000, max = 10000)
                is FileInfoReady,
                is FileInfoCached -> PassThroughConfig.Default
            }
            // Same as branch 0, except that the response-code extractor is ConfigFactory(8) and
            // the non-status timeout differs.
            6 -> {
                val e = p1 as IOException
                var config: RetryConfig = PassThroughConfig.Default
                if (e is E_2) {
                    if (e !is CacheMissException) {
                        config = if (e is G_2) {
                            ExceptionMapping(
                                G_2::class,
                                ConfigFactory(8),
                                (400..499) to PassThroughConfig.Default,
                                (500..599) to BackoffConfig(base = 500, limit = 5000, max = 10000),
                                default = PassThroughConfig.Default
                            )
                        } else {
                            // Unlike branches 0 and 18, the timeout base here is 60000 and
                            // ReadMode.Buffering is set.
                            TimeoutConfig(
                                60000,
                                ReadMode.Buffering,
                                BackoffConfig(base = 500, limit = 5000, max = 10000)
                            )
                        }
                    }
                }
                config
            }
            7 -> {
                p1 as IOException
                BackoffConfig(base = 100, limit = 500, max = 1000)
            }
            8 -> (p1 as G_2).responseCode
            9 -> {
                p1 as InvalidContainerException
                PassThroughConfig.Default
            }
            // Delay growth steps: the Long is scaled into a Double, so 2000 gives 3000.0, and the
            // result is never a Long.
            10 -> (p1 as Long) * 1.5
            11 -> (p1 as Long) * 1.5
            12 -> (p1 as Long) * 1.5
            // 4xx codes pass through; every other code retries with a base delay of 2000 and
            // ConfigFactory(21) as the delta, so the delta turns 2000 into 3000.0.
            13 -> {
                p1 as ResponseCodeException
                byResponseCode(
                    (400..499) to PassThroughConfig.Default,
                    default = RetryWithDelay(base = 2000, delta = ConfigFactory(21))
                )
            }
            // An invalid container always maps to FlagConfig(false).
            14 -> {
                p1 as InvalidContainerException
                FlagConfig(false)
            }
            // ClientAbort is checked before the status lookup, so it yields FlagConfig(true)
            // whatever its code; otherwise 4xx gives FlagConfig(false) and the rest retry with
            // ConfigFactory(10) as the delta.
            15 -> {
                val error = p1 as ResponseCodeException
                if (error is ClientAbort) {
                    FlagConfig(true)
                } else {
                    byResponseCode(
                        (400..499) to FlagConfig(false),
                        default = RetryWithDelay(base = 2000, delta = ConfigFactory(10))
                    )
                }
            }
            16 -> when (p1 as ErrorBase) {
                is ResponseCodeException -> byResponseCode(
                    (418..418) to PassThroughConfig.Alternate,
                    default = PassThroughConfig.Default
                )
                else -> PassThroughConfig.Default
            }
            17 -> when (p1 as FileNotFoundException2) {
                is FileInfoMissing -> BackoffConfig(base = 500, limit = 5000, max = 10000)
                is FileInfoStale -> BackoffConfig(base = 500, limit = 5000, max = 10000)
                is FileInfoReady,
                is FileInfoCached -> PassThroughConfig.Default
            }
            // Same as branch 0, with ConfigFactory(20) as the response-code extractor.
            18 -> {
                val e = p1 as IOException
                var config: RetryConfig = PassThroughConfig.Default
                if (e is E_2) {
                    if (e !is CacheMissException) {
                        config = if (e is G_2) {
                            ExceptionMapping(
                                G_2::class,
                                ConfigFactory(20),
                                (400..499) to PassThroughConfig.Default,
                                (500..599) to BackoffConfig(base = 500, limit = 5000, max = 10000),
                                default = PassThroughConfig.Default
                            )
                        } else {
                            TimeoutConfig(
                                base = Long.MAX_VALUE,
                                backoff = BackoffConfig(base = 500, limit = 5000, max = 10000)
                            )
                        }
                    }
                }
                config
            }
            19 -> {
                p1 as IOException
                BackoffConfig(base = 100, limit = 500, max = 1000)
            }
            20 -> (p1 as G_2).responseCode
            21 -> (p1 as Long) * 1.5
            // The remaining functions take a parameter type that is never instantiated,
            // so every call fails: null with a NullPointerException, anything else with a ClassCastException.
            22 -> {
                p1!!
                throw ClassCastException()
            }
            23 -> {
                p1!!
                throw ClassCastException()
            }
            24 -> {
                if (p1 != null) throw ClassCastException()
                p1!!
                "like"
            }
            25 -> {
                p1!!
                throw ClassCastException()
            }
            26 -> {
                if (p1 != null) throw ClassCastException()
                p1!!
                "undoLike"
            }
            27 -> {
                p1!!
                throw ClassCastException()
            }
            28 -> {
                if (p1 != null) throw ClassCastException()
                p1!!
                "launch prolongation if needed async"
            }
            else -> {
                p1!!
                throw ClassCastException()
            }
        }
    }
}
