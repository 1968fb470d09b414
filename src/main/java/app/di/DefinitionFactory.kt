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
import app.track.fetch.ErrorPolicy
import app.track.fetch.FetchRequest
import app.track.fetch.FileNotFoundException2Info
import app.track.fetch.IllegalStateWrapper
import app.track.fetch.InvalidContainerException
import app.track.fetch.IoException
import app.track.fetch.LocalFileInfo
import app.track.fetch.NetworkNotAllowedException
import app.track.fetch.NoSpaceConfig
import app.track.fetch.NotEnoughSpaceException
import app.track.fetch.RemoteFileInfo
import app.track.fetch.ResponseBadException
import app.track.fetch.ResponseCodeException
import app.track.fetch.RetryConfig
import app.track.fetch.RetryableException
import app.track.fetch.SocketTimeoutException2
import app.track.fetch.StorageUnavailableException
import app.track.fetch.TimedConfig
import app.track.fetch.TimeoutConfig
import app.track.fetch.UnknownInfo
import app.track.fetch.UnknownNetworkException
import app.track.fetch.UnknownStorageException
import app.ui.compat.ComposeUtils
import types.TypeKeys
import app.user.UserRepository
import core.Pair2
import crashlytics.CrashlyticsKeys
import errors.NoBranchMatchedException
import functions.ActionFunction
import media.extractor.Extractor
import media.extractor.extension.ExtensionExtractorClass
import media.extractor.fallback.FallbackExtractor
import media.extractor.optional.OptionalExtractor
import media.extractor.primary.AlternateExtractor
import media.extractor.primary.PrimaryExtractor
import network.Node2
import ranges.Range

/**
 * One function object per binding: kind, fixed at construction, picks the branch of invoke, and p1
 * must be of the type that branch casts to.
 */
public class DefinitionFactory(
    val kind: Int,
) : ActionFunction {
    /**
     * p1 is a ScopedBinder for kinds 0, 3–9 and 14, an Extractor for 25–26, an ErrorBase for
     * 27–28, and a FetchRequest for any kind outside 0–28, negatives included; a wrong type throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Context is fetched now through scope.get with the binder's own qualifier, while Messages
        // is only wrapped by p1.lazy.
        0 -> EventReporter(
            (p1 as ScopedBinder).scope.get(
                TypeKeys.of(Context::class.java),
                p1,
                p1.qualifier,
            ) as Context,
            p1.lazy(TypeKeys.of(Messages::class.java)),
        )

        // Kinds that call a no-arg constructor ignore p1, so any value, null included, is
        // accepted.
        1 -> crashlytics.CrashlyticsInit()
        2 -> app.analytics.EventDispatcher()
        // All three dependencies go through p1.lazy, so none is resolved while this object is
        // built.
        3 -> crashlytics.CrashlyticsReporter(
            (p1 as ScopedBinder).lazy(TypeKeys.of(RequestLogger::class.java)),
            p1.lazy(TypeKeys.of(crashlytics.CrashlyticsKeysHolder::class.java)),
            p1.lazy(TypeKeys.of(CrashlyticsKeys::class.java)),
        )

        4 -> app.analytics.CrashlyticsEventReporter(
            (p1 as ScopedBinder).scope.get(
                TypeKeys.of(crashlytics.CrashlyticsSettings::class.java),
                p1,
                p1.qualifier,
            ) as crashlytics.CrashlyticsSettings
        )

        // Kinds 5–9 share one pattern: fetch the IntegrationComponent from the scope, read one
        // member's value and cast it, so a mismatched type throws ClassCastException.
        5 -> (p1 as ScopedBinder).scope.get(TypeKeys.of(IntegrationComponent::class.java), p1, p1.qualifier)
            .let { it as IntegrationComponent }.accountComponent.value as AccountComponent

        6 -> (p1 as ScopedBinder).scope.get(TypeKeys.of(IntegrationComponent::class.java), p1, p1.qualifier)
            .let { it as IntegrationComponent }.playerComponent.value as PlayerComponent

        7 -> (p1 as ScopedBinder).scope.get(TypeKeys.of(IntegrationComponent::class.java), p1, p1.qualifier)
            .let { it as IntegrationComponent }.userComponent.value as UserRepository

        8 -> (p1 as ScopedBinder).scope.get(TypeKeys.of(IntegrationComponent::class.java), p1, p1.qualifier)
            .let { it as IntegrationComponent }.lazyContext.value as Placeholder

        9 -> (p1 as ScopedBinder).scope.get(TypeKeys.of(IntegrationComponent::class.java), p1, p1.qualifier)
            .let { it as IntegrationComponent }.lazyConfig.value as Node2

        10 -> crashlytics.CrashlyticsRecorder()

        11 -> app.network.NetworkProvider()

        12 -> app.analytics.EventProvider()

        13 -> crashlytics.CrashlyticsSettings()

        14 -> app.analytics.CrashlyticsEventReporterFactory(
            (p1 as ScopedBinder).lazy(TypeKeys.of(app.analytics.CrashlyticsEventReporter::class.java))
        )

        15 -> app.analytics.EventLogger()

        16 -> app.analytics.EventSender()

        17 -> app.analytics.EventQueue()

        18 -> crashlytics.CrashlyticsKeysHolder()

        19 -> CrashlyticsKeys()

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

        // Checks run top to bottom, so an extractor matching several types takes the first and
        // lowest rank.
        26 -> {
            val extractor = p1 as Extractor
            when {
                extractor is PrimaryExtractor -> -5
                extractor is AlternateExtractor -> -4
                // Exact class match, so a subclass of this class falls through to the later
                // checks.
                extractor.javaClass == ExtensionExtractorClass.extractorClass.value as Class<*> -> -3
                extractor is OptionalExtractor -> -2
                extractor is FallbackExtractor -> -1
                else -> 0
            }
        }

        // The first matching branch wins, so a type matching several groups gets the earliest one;
        // an ErrorBase matching none throws NoBranchMatchedException.
        27 -> when (p1 as ErrorBase) {
            is NetworkNotAllowedException,
            is StorageUnavailableException,
            is UnknownStorageException,
            is SocketTimeoutException2,
            -> ErrorPolicy.DEFAULT

            is ResponseBadException,
            is IoException,
            is UnknownNetworkException,
            -> TimeoutConfig(Long.MAX_VALUE, ErrorPolicy.FALLBACK)

            is RetryableException -> RetryConfig(true, ErrorPolicy.FALLBACK)

            is ResponseCodeException -> ComposeUtils.createTypeAdapter(
                arrayOf<Pair2>(
                    Pair2(
                        Range(400, 599, 1),
                        ErrorPolicy.DEFAULT,
                    ),
                ),
                ErrorPolicy.FALLBACK,
            )

            is NotEnoughSpaceException -> NoSpaceConfig(ErrorPolicy.FALLBACK)

            is CorruptedException,
            is CorruptedFileHeaderException,
            is InvalidContainerException,
            is IllegalStateWrapper,
            -> ErrorPolicy.DEFAULT

            else -> throw NoBranchMatchedException(0)
        }

        // Only ResponseCodeException gets a per-code table, with 418 alone paired with
        // RETRY_DEFAULT; every other ErrorBase yields DEFAULT, so this kind never throws
        // NoBranchMatchedException.
        28 -> when (p1 as ErrorBase) {
            is ResponseCodeException -> ComposeUtils.createTypeAdapter(
                arrayOf<Pair2>(
                    Pair2(
                        Range(418, 418, 1),
                        ErrorPolicy.RETRY_DEFAULT,
                    ),
                ),
                ErrorPolicy.DEFAULT,
            )

            else -> ErrorPolicy.DEFAULT
        }

        else -> when (p1 as FetchRequest) {
            is LocalFileInfo -> TimedConfig(500L, 5000L, 10000L)

            is RemoteFileInfo -> TimedConfig(500L, 5000L, 10000L)

            is UnknownInfo,
            is FileNotFoundException2Info,
            -> ErrorPolicy.DEFAULT

            else -> throw NoBranchMatchedException(0)
        }
    }
}
