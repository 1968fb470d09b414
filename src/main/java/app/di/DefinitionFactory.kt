/*
 * Acts as a single ActionFunction whose integer kind, fixed at construction, decides what invoke
 * builds or computes from its one argument. Kinds 0 to 24 create analytics and crash-reporting
 * objects. Where those need dependencies, the argument is a ScopedBinder, and each dependency is
 * either resolved at once through its scope or handed over as a lazy handle. Kinds 5 to 9 pull one
 * member out of an IntegrationComponent. Kinds 25 and 26 turn an Extractor into a priority number,
 * kinds 27 and 28 map an ErrorBase to a retry or pass-through config, and every other kind maps a
 * FetchRequest to a backoff config.
 */
package app.di

import android.content.Context
import app.analytics.EventReporter
import app.di2.ScopedBinder
import app.integration.AccountComponent
import app.integration.IntegrationComponent
import app.integration.PlayerComponent
import app.logging.RequestLogger
import app.lambda.Messages
import app.network2.Placeholder
import app.track.fetch.CorruptedException
import app.track.fetch.CorruptedFileHeaderException
import app.track.fetch.ErrorBase
import app.track.fetch.ConditionalConfig
import app.track.fetch.FallbackConfig
import app.track.fetch.NoRetryOnError
import app.track.fetch.PassThroughConfig
import app.track.fetch.FetchRequest
import app.track.fetch.FileNotFoundException2Info
import app.track.fetch.IllegalStateWrapper
import app.track.fetch.InvalidContainerException
import app.track.fetch.IoException
import app.track.fetch.LocalFileInfo
import app.track.fetch.NetworkNotAllowedException
import app.track.fetch.NotEnoughSpaceException
import app.track.fetch.RemoteFileInfo
import app.track.fetch.ResponseBadException
import app.track.fetch.ResponseCodeException
import app.track.fetch.RetryableException
import app.track.fetch.SocketTimeoutException2
import app.track.fetch.StorageUnavailableException
import app.track.fetch.BackoffConfig
import app.track.fetch.TimeoutConfig
import app.track.fetch.UnknownInfo
import app.track.fetch.UnknownNetworkException
import app.track.fetch.UnknownStorageException
import app.ui.compat.ComposeUtils
import types.TypeKeys as ComposeHelpers
import app.user.UserRepository
import crashlytics.CrashlyticsKeys
import errors.NoBranchMatchedException
import app.functions.ActionFunction
import media.extractor.Extractor
import media.extractor.extension.ExtensionExtractorClass
import media.extractor.fallback.FallbackExtractor
import media.extractor.optional.OptionalExtractor
import media.extractor.primary.AlternateExtractor
import media.extractor.primary.PrimaryExtractor
import network.Node2

/**
 * Any kind outside 0 to 28, negative ones included, reaches the final else branch. That branch
 * needs p1 to be a FetchRequest: LocalFileInfo and RemoteFileInfo both get BackoffConfig(500,
 * 5000, 10000), UnknownInfo and FileNotFoundException2Info get the default pass-through, and any
 * other request throws NoBranchMatchedException.
 */
public class DefinitionFactory(
    val kind: Int,
) : ActionFunction {
    /**
     * Each branch casts p1 without a check, so an argument of the wrong type makes invoke fail the
     * cast instead of returning. A null p1 also fails every branch that casts it. Kinds 1, 2, 10
     * to 13 and 15 to 24 never read p1.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // The Context is fetched from the binder's scope right away, passing the binder and its
        // qualifier. Messages is only wrapped in a lazy handle, so building the reporter does not
        // resolve it.
        0 -> EventReporter(
            (p1 as ScopedBinder).scope.get(
                ComposeHelpers.createClassRef(Context::class.java),
                p1,
                p1.qualifier,
            ) as Context,
            p1.lazy(ComposeHelpers.createClassRef(Messages::class.java)),
        )

        // The branches from here to kind 24 that take no constructor arguments build a fresh
        // instance on every call.
        1 -> crashlytics.CrashlyticsInit()
        2 -> app.analytics.EventDispatcher()
        // All three dependencies are lazy handles, so creating the reporter resolves none of
        // RequestLogger, CrashlyticsKeysHolder or CrashlyticsKeys until the reporter reads them.
        3 -> crashlytics.CrashlyticsReporter(
            (p1 as ScopedBinder).lazy(ComposeHelpers.createClassRef(RequestLogger::class.java)),
            p1.lazy(ComposeHelpers.createClassRef(crashlytics.CrashlyticsKeysHolder::class.java)),
            p1.lazy(ComposeHelpers.createClassRef(CrashlyticsKeys::class.java)),
        )

        // Unlike kinds 3 and 14, this dependency is resolved eagerly, so CrashlyticsSettings must
        // be resolvable from the scope by the time this kind runs.
        4 -> app.analytics.CrashlyticsEventReporter(
            (p1 as ScopedBinder).scope.get(
                ComposeHelpers.createClassRef(crashlytics.CrashlyticsSettings::class.java),
                p1,
                p1.qualifier,
            ) as crashlytics.CrashlyticsSettings
        )

        // Kinds 5 to 9 share one pattern: they resolve the IntegrationComponent, read the value of
        // one of its holders, and cast that value to the type being provided. A value of another
        // type therefore fails here, not later when it is used.
        5 -> (p1 as ScopedBinder).scope.get(ComposeHelpers.createClassRef(IntegrationComponent::class.java), p1, p1.qualifier)
            .let { it as IntegrationComponent }.accountComponent.value as AccountComponent

        6 -> (p1 as ScopedBinder).scope.get(ComposeHelpers.createClassRef(IntegrationComponent::class.java), p1, p1.qualifier)
            .let { it as IntegrationComponent }.playerComponent.value as PlayerComponent

        // The userComponent holder is cast to UserRepository. Its value must be of that type, or
        // this kind throws.
        7 -> (p1 as ScopedBinder).scope.get(ComposeHelpers.createClassRef(IntegrationComponent::class.java), p1, p1.qualifier)
            .let { it as IntegrationComponent }.userComponent.value as UserRepository

        8 -> (p1 as ScopedBinder).scope.get(ComposeHelpers.createClassRef(IntegrationComponent::class.java), p1, p1.qualifier)
            .let { it as IntegrationComponent }.lazyContext.value as Placeholder

        9 -> (p1 as ScopedBinder).scope.get(ComposeHelpers.createClassRef(IntegrationComponent::class.java), p1, p1.qualifier)
            .let { it as IntegrationComponent }.lazyConfig.value as Node2

        10 -> crashlytics.CrashlyticsRecorder()

        11 -> app.network2.NetworkProvider()

        12 -> app.analytics.EventProvider()

        13 -> crashlytics.CrashlyticsSettings()

        // The reporter is passed as a lazy handle, so making the factory does not resolve the
        // reporter or, through kind 4's pattern, its settings.
        14 -> app.analytics.CrashlyticsEventReporterFactory(
            (p1 as ScopedBinder).lazy(ComposeHelpers.createClassRef(app.analytics.CrashlyticsEventReporter::class.java))
        )

        15 -> app.analytics.EventLogger()

        16 -> app.analytics.EventSender()

        17 -> app.analytics.EventQueue()

        18 -> crashlytics.CrashlyticsKeysHolder()

        // Returns the CrashlyticsKeys value itself, the same reference on every call, rather than
        // constructing something.
        19 -> CrashlyticsKeys

        20 -> crashlytics.CrashlyticsFlags()

        21 -> crashlytics.CrashlyticsState()

        22 -> crashlytics.CrashlyticsSink()

        23 -> app.analytics.EventHolder()

        24 -> crashlytics.CrashlyticsBridge()

        // Extractor priority; a lower value is preferred, 0 for any other extractor
        25 -> when (p1 as Extractor) {
            is PrimaryExtractor -> -3
            is AlternateExtractor -> -2
            is FallbackExtractor -> -1
            else -> 0
        }

        // This is a finer ranking than kind 25. The conditions are tested top-down and the first
        // match wins, so an extractor that fits several checks gets the lowest number among them.
        // For example, a FallbackExtractor yields -1, and an unlisted extractor yields 0.
        26 -> {
            val extractor = p1 as Extractor
            when {
                extractor is PrimaryExtractor -> -5
                extractor is AlternateExtractor -> -4
                // This is an exact class comparison, not an instance check. Only extractors whose
                // runtime class is exactly the stored class get -3, and subclasses of it fall
                // through to the checks below.
                extractor.javaClass == ExtensionExtractorClass.extractorClass.value as Class<*> -> -3
                extractor is OptionalExtractor -> -2
                extractor is FallbackExtractor -> -1
                else -> 0
            }
        }

        // Branches are tried in order, so a subtype matching an earlier branch takes that branch's
        // config. For example, a NotEnoughSpaceException gets FallbackConfig(NoRetryOnError()). A
        // RetryableException gets ConditionalConfig(true, ...). A ResponseCodeException gets a
        // table that pairs the range 400 to 599 with the default pass-through, with NoRetryOnError
        // as the second argument. The IO and network group gets a TimeoutConfig whose first
        // argument is the largest Long. Any ErrorBase not listed throws NoBranchMatchedException.
        27 -> when (p1 as ErrorBase) {
            is NetworkNotAllowedException,
            is StorageUnavailableException,
            is UnknownStorageException,
            is SocketTimeoutException2,
            -> PassThroughConfig.Default

            is ResponseBadException,
            is IoException,
            is UnknownNetworkException,
            -> TimeoutConfig(Long.MAX_VALUE, backoff = NoRetryOnError())

            is RetryableException -> ConditionalConfig(true, NoRetryOnError())

            is ResponseCodeException -> ComposeUtils.createTypeAdapter(
                arrayOf(
                    (400..599) to PassThroughConfig.Default,
                ),
                NoRetryOnError(),
            )

            is NotEnoughSpaceException -> FallbackConfig(NoRetryOnError())

            is CorruptedException,
            is CorruptedFileHeaderException,
            is InvalidContainerException,
            is IllegalStateWrapper,
            -> PassThroughConfig.Default

            else -> throw NoBranchMatchedException(0)
        }

        // Only ResponseCodeException gets a per-code table, with 418 alone paired with
        // the alternate pass-through; every other ErrorBase yields the default one, so this kind never throws
        // NoBranchMatchedException.
        28 -> when (p1 as ErrorBase) {
            is ResponseCodeException -> ComposeUtils.createTypeAdapter(
                arrayOf(
                    (418..418) to PassThroughConfig.Alternate,
                ),
                PassThroughConfig.Default,
            )

            else -> PassThroughConfig.Default
        }

        else -> when (p1 as FetchRequest) {
            is LocalFileInfo -> BackoffConfig(500L, 5000L, 10000L)

            is RemoteFileInfo -> BackoffConfig(500L, 5000L, 10000L)

            is UnknownInfo,
            is FileNotFoundException2Info,
            -> PassThroughConfig.Default

            else -> throw NoBranchMatchedException(0)
        }
    }
}
