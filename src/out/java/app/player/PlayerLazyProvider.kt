/*
 * Builds a player-layer object on demand, with the integer type recording which of two constructor
 * argument sets the seven untyped slots hold. For type 1, invoke fills a new PlayerProvider from
 * the context, services, target provider and reporters, and wraps it in a PlayerHost. For type 0,
 * it resolves the dependencies lazy and returns a new PlayerStateHandler. Every invoke call builds
 * a fresh instance, so callers that need one shared value must cache it.
 */
package app.player

import android.content.Context
import app.analytics.EventReporter
import app.integration.MusicIntegrationConfiguration
import app.media2.PlaybackServices
import app.playback.core.MediaTargetProvider
import app.util.ComponentHelper
import audiobridge.PlayAudioBridge
import crashlytics.IssueReporter
import crashlytics.ReportingOptions
import executors.CommandsExecutorProvider
import media.MediaConfig
import media.MediaHandle
import metadata.BookmarkStore
import playaudio.PlayAudioCenter
import app.player4.PlayerProvider
import playerkit.PlayerDependencies
import playerkit.PlayerHost
import playerstate.PlayerStateHandler
import session.PlayerSession

class PlayerLazyProvider : () -> Any {

    // Selects which value this provider builds
    @JvmField
    val type: Int

    /**
     * Holds the Context for type 1 and the dependencies Lazy for type 0. Slot meaning depends on
     * type, so the casts in invoke must follow the constructor that filled it.
     */
    @JvmField
    val first: Any

    /**
     * PlaybackServices for type 1, the lazyHelper Lazy for type 0.
     */
    @JvmField
    val second: Any

    /**
     * MediaTargetProvider for type 1, the PlayerSession for type 0.
     */
    @JvmField
    val third: Any

    /**
     * IssueReporter for type 1, the integration configuration for type 0.
     */
    @JvmField
    val fourth: Any

    /**
     * EventReporter for type 1, the first executor provider for type 0.
     */
    @JvmField
    val fifth: Any

    /**
     * ReportingOptions for type 1, the second executor provider for type 0.
     */
    @JvmField
    val sixth: Any

    /**
     * MediaConfig for type 1, the MediaHandle for type 0.
     */
    @JvmField
    val seventh: Any

    constructor(
        context: Context,
        services: PlaybackServices,
        targetProvider: MediaTargetProvider,
        issueReporter: IssueReporter,
        eventReporter: EventReporter,
        reportingOptions: ReportingOptions,
        mediaConfig: MediaConfig,
        bookmarkStore: BookmarkStore,
    ) {
        type = 1
        first = context
        second = services
        third = targetProvider
        fourth = issueReporter
        fifth = eventReporter
        sixth = reportingOptions
        seventh = mediaConfig
    }

    constructor(
        dependencies: Lazy<*>,
        session: PlayerSession,
        integration: MusicIntegrationConfiguration,
        lazyHelper: Lazy<*>,
        firstProvider: CommandsExecutorProvider,
        secondProvider: CommandsExecutorProvider,
        mediaHandle: MediaHandle,
    ) {
        type = 0
        first = dependencies
        third = session
        fourth = integration
        // Slot order differs from parameter order here. The session, the second parameter, lands
        // in third, while lazyHelper, the fourth parameter, goes into second.
        second = lazyHelper
        fifth = firstProvider
        sixth = secondProvider
        seventh = mediaHandle
    }

    override fun invoke(): Any {
        return when (type) {
            0 -> {
                // Reading value initializes the lazy on first access, so the first invoke may
                // trigger the dependency graph's creation.
                val dependencies = first as Lazy<*>
                val eventReporter = (dependencies.value as PlayerDependencies).eventReporter
                val dispatcher = (dependencies.value as PlayerDependencies).dispatcher
                val componentHelper = (dependencies.value as PlayerDependencies).componentHelper
                PlayerStateHandler()
            }
            else -> {
                // Any type other than 0 takes this branch, which reads the slots as the type-1
                // constructor stored them.
                val services = second as PlaybackServices
                val remote = services.playbackComponent().remote
                // The PlayAudioCenter comes from a lazy on the services object and is cast after
                // resolution.
                val playAudioCenter = services.playAudioCenter.value as PlayAudioCenter
                val context = first as Context
                val targetProvider = third as MediaTargetProvider
                val issueReporter = fourth as IssueReporter
                val eventReporter = fifth as EventReporter
                // The provider is configured by property assignment, and only afterwards handed to
                // PlayerHost.
                val playerHelper = PlayerProvider()
                playerHelper.host = context
                playerHelper.arguments = ComponentHelper()
                playerHelper.remote = remote
                playerHelper.plainListener = targetProvider
                playerHelper.copyListener = eventReporter
                // The audio center is wrapped in a PlayAudioBridge instead of being assigned
                // directly.
                playerHelper.pending = PlayAudioBridge(playAudioCenter)
                playerHelper.scope = issueReporter
                PlayerHost(playerHelper)
            }
        }
    }
}
