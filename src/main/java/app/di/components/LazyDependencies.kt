/*
 * Collects handles for twenty-one stores and services from one Injector. Each handle is requested
 * through lazyInstance with a type token made from a Java class object. The requests run in
 * declaration order while the constructor runs. pageCache is the only member built directly rather
 * than through the injector.
 */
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
import types.TypeKeys as TypeTokens

/**
 * The injector is used only during construction and is not kept as a field, so no later lookups
 * can go through this object.
 */
class LazyDependencies(di: Injector) {
    val accountStore = di.lazyInstance(TypeTokens.of(AccountStore::class.java))
    /**
     * Some property names differ from their token types: profileStore is keyed by StoreHolder and
     * playbackStore by EventReporter, so go by the class passed, not the name.
     */
    val profileStore = di.lazyInstance(TypeTokens.of(StoreHolder::class.java))
    val playbackStore = di.lazyInstance(TypeTokens.of(EventReporter::class.java))
    val downloadStore = di.lazyInstance(TypeTokens.of(DownloadStore::class.java))
    val networkClient = di.lazyInstance(TypeTokens.of(NetworkClient::class.java))
    val sessionStore = di.lazyInstance(TypeTokens.of(SessionStore::class.java))

    val cacheStore = di.lazyInstance(TypeTokens.of(CacheStore::class.java))
    val syncStore = di.lazyInstance(TypeTokens.of(SyncStore::class.java))
    val trackStore = di.lazyInstance(TypeTokens.of(TrackStore::class.java))
    val queueStore = di.lazyInstance(TypeTokens.of(QueueStore::class.java))

    val settingsStore = di.lazyInstance(TypeTokens.of(SettingsStore::class.java))
    val searchStore = di.lazyInstance(TypeTokens.of(SearchStore::class.java))

    val databaseHelper = di.lazyInstance(TypeTokens.of(DatabaseHelper::class.java))
    val imageStore = di.lazyInstance(TypeTokens.of(ImageStore::class.java))
    val shareStore = di.lazyInstance(TypeTokens.of(ShareStore::class.java))
    val playlistStore = di.lazyInstance(TypeTokens.of(PlaylistStore::class.java))
    val lyricsStore = di.lazyInstance(TypeTokens.of(LyricsStore::class.java))
    val userStore = di.lazyInstance(TypeTokens.of(UserStore::class.java))
    val offlineStore = di.lazyInstance(TypeTokens.of(OfflineStore::class.java))
    val alarmStore = di.lazyInstance(TypeTokens.of(AlarmStore::class.java))
    val bannerStore = di.lazyInstance(TypeTokens.of(BannerStore::class.java))

    /**
     * Created directly with the argument 10, once per LazyDependencies instance.
     */
    val pageCache = ObjectProvider(10)
}
