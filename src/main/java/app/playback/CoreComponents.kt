package app.playback

import android.content.Context
import app.adapters.Diagnostics
import app.analytics.AnalyticsSink
import app.analytics.EventReporter
import app.host.HostDownloads
import app.integration.MusicIntegrationConfiguration
import app.library.LibraryComponent
import app.platform.PlatformAccount
import app.platform.PlatformFeatures
import app.platform.PlatformNotifier
import app.platform.PlatformPreferences
import app.reporting.ReportDispatcher
import app.time.ClockSource
import app.user.api.UserPreferences
import app.work.WorkScheduler
import network.MultiHostCache
import app.network2.NetworkProvider

/**
 * The integration's core: what it is built with, the playback stopper, and the graph of its
 * library and queue. Neither of those two can be built here yet: the playback core the stopper
 * drives and the library and queue implementations are not in the build.
 */
class CoreComponents(
    @JvmField val configuration: MusicIntegrationConfiguration,
    @JvmField val context: Context,
    @JvmField val playback: Lazy<*>,
    @JvmField val userPreferences: UserPreferences,
    @JvmField val playerServices: NetworkProvider,
    @JvmField val metrics: Lazy<*>,
    @JvmField val multiHost: Lazy<*>,
    @JvmField val events: EventReporter,
    @JvmField val notifier: PlatformNotifier,
    @JvmField val clock: ClockSource,
    @JvmField val preferences: PlatformPreferences,
    @JvmField val downloads: HostDownloads,
    @JvmField val reports: ReportDispatcher,
    @JvmField val account: PlatformAccount,
    @JvmField val playbackConfig: Any?,
    @JvmField val hostCache: MultiHostCache,
    @JvmField val work: WorkScheduler,
    @JvmField val features: PlatformFeatures,
    @JvmField val diagnostics: Diagnostics,
    @JvmField val device: AnalyticsSink,
    @JvmField val actions: Lazy<*>,
    @JvmField val auth: Lazy<*>,
) {
    @JvmField
    val stopper: Lazy<Any> = lazy { throw UnsupportedOperationException("No playback core for the stopper") }

    private val graph: Lazy<Graph> = lazy { throw UnsupportedOperationException("No library or queue") }

    fun graph(): Graph = graph.value

    /** The library and the queue (both the QueueStore and the QueueReader). */
    class Graph(@JvmField val library: LibraryComponent, @JvmField val queue: Any)
}
