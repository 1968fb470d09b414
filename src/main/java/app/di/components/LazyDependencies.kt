package app.di.components

import app.dispatch2.ObjectProvider
import database.DatabaseHelper
import inject.Injector
import network.NetworkClient
import repository.CacheStore
import app.analytics.EventReporter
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
import types.TypeKeys

/**
 * Groups the injector's lazy handles, one per type. The property names do not always match the
 * type: profileStore resolves StoreHolder and playbackStore resolves EventReporter.
 */
class LazyDependencies(di: Injector) {
    val accountStore = di.lazyInstance(TypeKeys.of(AccountStore::class.java))
    val profileStore = di.lazyInstance(TypeKeys.of(StoreHolder::class.java))
    val playbackStore = di.lazyInstance(TypeKeys.of(EventReporter::class.java))
    val downloadStore = di.lazyInstance(TypeKeys.of(DownloadStore::class.java))
    val networkClient = di.lazyInstance(TypeKeys.of(NetworkClient::class.java))
    val sessionStore = di.lazyInstance(TypeKeys.of(SessionStore::class.java))

    val cacheStore = di.lazyInstance(TypeKeys.of(CacheStore::class.java))
    val syncStore = di.lazyInstance(TypeKeys.of(SyncStore::class.java))
    val trackStore = di.lazyInstance(TypeKeys.of(TrackStore::class.java))
    val queueStore = di.lazyInstance(TypeKeys.of(QueueStore::class.java))

    val settingsStore = di.lazyInstance(TypeKeys.of(SettingsStore::class.java))
    val searchStore = di.lazyInstance(TypeKeys.of(SearchStore::class.java))

    /**
     * DatabaseHelper comes through the same injector as the stores, not a separate path.
     */
    val databaseHelper = di.lazyInstance(TypeKeys.of(DatabaseHelper::class.java))
    val imageStore = di.lazyInstance(TypeKeys.of(ImageStore::class.java))
    val shareStore = di.lazyInstance(TypeKeys.of(ShareStore::class.java))
    val playlistStore = di.lazyInstance(TypeKeys.of(PlaylistStore::class.java))
    val lyricsStore = di.lazyInstance(TypeKeys.of(LyricsStore::class.java))
    val userStore = di.lazyInstance(TypeKeys.of(UserStore::class.java))
    val offlineStore = di.lazyInstance(TypeKeys.of(OfflineStore::class.java))
    val alarmStore = di.lazyInstance(TypeKeys.of(AlarmStore::class.java))
    val bannerStore = di.lazyInstance(TypeKeys.of(BannerStore::class.java))

    /**
     * Constructed directly here, not obtained from the injector.
     */
    val pageCache = ObjectProvider(10)
}
