package app.widget

import android.content.Context
import app.di2.DiContainer
import app.di2.TypeSpec
import app.platform.PlatformMediaSession
import app.session.SessionProvider
import playback.PlaybackRepository
import settings.SettingsStore

/**
 * The databases' component: what it is built with, and its own graph [di].
 */
class DatabaseComponent(
    @JvmField val context: Context,
    @JvmField val database: Any?,
    @JvmField val keys: Any?,
    @JvmField val crashLogger: Any?,
    @JvmField val offlineStore: Any?,
    @JvmField val logger: Any?,
    @JvmField val uploader: Any?,
) {
    @JvmField
    val di = object : DiContainer(false) {}

    init {
        // Its graph holds the settings store and the media session the playback core is built with,
        // and the central database's provider and the experiments' repository it hands out.
        di.initialize {
            bind(SettingsStore::class).registerInstance(SettingsStore())
            bind(PlatformMediaSession::class).registerInstance(object : PlatformMediaSession {})
            bind(SessionProvider::class).registerInstance(object : SessionProvider {})
            bind(PlaybackRepository::class).registerInstance(object : PlaybackRepository {})
        }
    }

    /** The central database's provider and the experiments' repository, which the component's graph holds. */
    val centralDatabaseProvider: Lazy<Any> = lazy { di.get<Any>(TypeSpec(SessionProvider::class.java)) }

    val dbExperimentsProvider: Lazy<Any> = lazy { di.get<Any>(TypeSpec(PlaybackRepository::class.java)) }
}
