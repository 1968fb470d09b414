package app.di4

import android.content.Context
import app.adapters.Diagnostics
import app.analytics.AnalyticsSink
import app.analytics.ErrorEventReporter
import app.analytics.metrics.MetricsContext
import app.di2.ModuleBuilder
import app.host.HostAuth
import app.host.HostDownloads
import app.host.HostSession
import app.integration.IntegrationApi
import app.metrics.MetricsCollector
import app.network.NetworkState
import app.network2.AppStorage
import app.platform.PlatformAccount
import app.platform.PlatformFeatures
import app.platform.PlatformNotifier
import app.platform.PlatformPreferences
import app.playback2.AudioQuality
import app.playback2.LaunchTrackMetricsHelper
import app.playback2.PlayerReporter
import app.playback2.PlayerStateTransfer
import app.player.StateHolder
import app.session.SessionStoreHolder
import app.trackcache.TrackCacheStorage
import app.user.api.UserPreferences
import app.work.WorkScheduler
import dispatcher.Dispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import localization.LanguageMap
import lyrics.LyricsCache
import network.Node2 as ConfigNode
import services.Clock
import services.CrashReporter
import store.LyricsStore
import tracks.TrackCache
import tracks.TrackMapper

/**
 * The last module ServiceBindings installs into the integration's graph (kind 1): what the rest of
 * that graph resolves and neither the host's stores nor the other modules bind — the account store
 * the user repository is built with, the integration's API and configuration node, track cache,
 * track mapper and lyrics cache (the application's graph takes them from here), and the platform
 * parts the playback components and the core are built with. The host hands none of them, so each
 * is the integration's own: empty where its type has no members.
 */
class Node2(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(receiver: Any?): Any? {
        val module = receiver as ModuleBuilder
        module.bind(AppStorage::class).singleton { SessionStoreHolder(it.get(Context::class) as Context) }
        module.bind(IntegrationApi::class).singleton { IntegrationApi() }
        module.bind(ConfigNode::class).singleton { ConfigNode() }
        module.bind(TrackCache::class).singleton { TrackCache() }
        module.bind(TrackMapper::class).singleton { TrackMapper() }
        module.bind(LyricsCache::class).singleton { LyricsCache(LyricsStore()) }
        module.bind(AnalyticsSink::class).singleton {
            // The player's reports; the network's state is not known to it, so none is assumed.
            PlayerStateTransfer(StateHolder(PlayerReporter(ErrorEventReporter(), MetricsContext(), LaunchTrackMetricsHelper(),
                MutableStateFlow(NetworkState.DISCONNECTED), MutableStateFlow(AudioQuality.AUTO),
                CoroutineScope(SupervisorJob() + Dispatchers.Main))))
        }
        module.bind(TrackCacheStorage::class).singleton { TrackCacheStorage(it.get(Context::class) as Context) }
        module.bind(CrashReporter::class).singleton { CrashReporter() }
        module.bind(LanguageMap::class).singleton { LanguageMap() }
        module.bind(Clock::class).registerInstance(object : Clock {})
        // The database component's actions run as they come.
        module.bind(Dispatcher::class).registerInstance(Dispatcher { (it as Runnable).run() })
        module.bind(UserPreferences::class).registerInstance(object : UserPreferences {})
        module.bind(PlatformNotifier::class).registerInstance(object : PlatformNotifier {})
        module.bind(PlatformPreferences::class).registerInstance(object : PlatformPreferences {})
        module.bind(PlatformAccount::class).registerInstance(object : PlatformAccount {})
        module.bind(PlatformFeatures::class).registerInstance(object : PlatformFeatures {})
        module.bind(HostDownloads::class).registerInstance(object : HostDownloads {})
        module.bind(HostSession::class).registerInstance(object : HostSession {})
        module.bind(HostAuth::class).registerInstance(object : HostAuth {})
        module.bind(WorkScheduler::class).registerInstance(object : WorkScheduler {})
        module.bind(Diagnostics::class).registerInstance(object : Diagnostics {})
        module.bind(MetricsCollector::class).registerInstance(object : MetricsCollector {})
        return Unit
    }
}
