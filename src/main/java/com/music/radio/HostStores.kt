package com.music.radio

import app.analytics.EventReporter
import app.di.components.LazyDependencies
import app.di2.DiContainer
import app.di2.ModuleBuilder
import modules.DiModule
import network.NetworkClient
import app.integration.MusicIntegrationConfiguration
import crashlytics.CrashlyticsLazies
import database.DatabaseHelper
import repository.CacheStore
import repository.LyricsStore
import repository.QueueStore
import repository.SearchStore
import repository.SessionStore
import repository.SettingsStore
import repository.TrackStore
import store.AccountStore
import store.AlarmStore
import store.BannerStore
import store.DownloadStore
import store.ImageStore
import store.OfflineStore
import store.PlaylistStore
import store.ShareStore
import store.StoreHolder
import store.SyncStore
import store.UserStore

/**
 * The host's stores that the music integration draws from (LazyDependencies): this app keeps none
 * of its own, so one object stands for each of them; the download store carries the handles the
 * integration's database component is built from (none held here). They are bound in the host's
 * own graph, with the host's event reporter and network client: the application's graph hands out
 * the integration's (AppComponent), which are built over these.
 */
object HostStores : AccountStore, AlarmStore, BannerStore, ImageStore, OfflineStore, PlaylistStore, ShareStore,
    StoreHolder, SyncStore, UserStore, CacheStore, LyricsStore, QueueStore, SearchStore, SessionStore, SettingsStore,
    TrackStore, DatabaseHelper {

    fun bind(builder: ModuleBuilder) {
        for (type in listOf(AccountStore::class, AlarmStore::class, BannerStore::class, ImageStore::class,
            OfflineStore::class, PlaylistStore::class, ShareStore::class, StoreHolder::class, SyncStore::class,
            UserStore::class, CacheStore::class, LyricsStore::class, QueueStore::class, SearchStore::class,
            SessionStore::class, SettingsStore::class, TrackStore::class, DatabaseHelper::class)) {
            builder.bind(type).registerInstance(this)
        }
        builder.bind(DownloadStore::class).registerInstance(CrashlyticsLazies(lazyOf(null), lazyOf(null), lazyOf(null), lazyOf(null)))
        builder.bind(EventReporter::class).registerInstance(EventReporter())
        builder.bind(NetworkClient::class).registerInstance(NetworkClient())
    }

    /** The host's graph and the integration's handles on it. */
    val dependencies: LazyDependencies by lazy {
        val host = object : DiContainer(false) {}
        host.initialize { bind(this) }
        LazyDependencies(DiModule {}.also { it.graph = host })
    }

    /** The host's settings for the integration: none of its parts are set. */
    val configuration = MusicIntegrationConfiguration(null, null, null, null)
}
