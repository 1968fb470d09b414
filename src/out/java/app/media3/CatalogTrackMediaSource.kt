/*
 * Builds Media3 progressive media sources for a catalog track in three ways: FLAC read through a
 * writable cache whose misses go to a retrying, tracked network upstream; AAC streamed straight
 * from that same kind of upstream; and raw data read only from the track's opened storage, with
 * extractors chosen by sniffing. Each builder looks its modules up in playerDi.scope, so that
 * scope must be non-null and hold every module it asks for, or the !! or the cast throws. Each
 * builder ends the same way: it requires the item's local configuration, then hands its data
 * source factory, extractor factory, a provider that always returns DRM_UNSUPPORTED and a fresh
 * LoadErrorPolicy to ProgressiveMediaSource.Factory.
 */
package app.media3

import androidx.media3.common.MediaItem
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheKeyFactory
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.DefaultExtractorsFactory
import app.audio.AudioModule
import app.cache.paths.DecoderModule
import app.codec.Codec
import app.datasource.TrackingSourceFactory
import app.extractor.ExtractorFactoryAdapter
import app.factory.FactoryAdapter
import app.fetch.FetchConfig
import app.fetch.FetchModule
import app.format.FormatFactory
import app.media3.SharedUtils.getCodecHandler
import app.network2.NetworkModule
import app.playback.PlaybackMode
import app.playback.PlaybackTracker
import app.player5.PlayerDependencies
import app.player5.PlayerSession
import app.source.UpstreamOptions
import app.storage.StorageFormat
import app.store.StoreReaderFactory
import app.track.DownloadLocation
import app.track.TrackSource
import datasource.RetryingDataSource
import media.cache.CacheModule
import media.cache.CacheStore
import media.cache.CacheWriterFactory
import media.cache.LoadErrorPolicy

/**
 * The catalog track media-source builders that the compiler merged into [SharedUtils] (whose codec
 * handler they use), moved out beside it: they wait on `media.cache.CacheModule`.
 */
object CatalogTrackMediaSource {

    /**
     * Builds a media source that reads the track through its cache and decodes it as FLAC.
     */
    @JvmStatic
    fun createFlacPlayer(playerDi: PlayerDependencies, source: TrackSource, mediaItem: MediaItem, player: PlayerSession): ProgressiveMediaSource {
        // Play picks the FetchModule config: its c field configures tracking of network reads, its
        // d field tracking of cache-file reads.
        val mode = PlaybackMode.Play
        // Each lookup casts what the scope returns, so a missing or differently typed binding
        // throws here, before anything is built.
        val firstCacheModule = playerDi.scope!!.f(CacheModule::class) as CacheModule
        // A source whose location is not a DownloadLocation throws ClassCastException; its
        // cacheKey keys the data the source reads.
        val location = source.location as DownloadLocation
        val cacheModule = playerDi.scope!!.f(CacheModule::class) as CacheModule
        val network = playerDi.scope!!.f(NetworkModule::class) as NetworkModule
        val audio = playerDi.scope!!.f(AudioModule::class) as AudioModule
        val fetch = playerDi.scope!!.f(FetchModule::class) as FetchModule

        // The upstream runs on the cache settings' coroutine scope, and RetryingDataSource wraps
        // it with the network module.
        val upstream = cacheModule.createUpstreamFactory(cacheModule.settings.value.coroutineScope, UpstreamOptions.DEFAULT)
        val dataSource = RetryingDataSource(9, upstream, network, false)
        val playConfig = FetchModule.configFor(mode).c as FetchConfig
        val container = cacheModule.container
        // container.b must be non-null to find the tracker.
        val tracker = container.b!!.f(PlaybackTracker::class) as PlaybackTracker
        // Network reads are reported with this player session; cache-file reads below pass null
        // instead.
        val trackingFactory = TrackingSourceFactory(tracker, player, dataSource, playConfig, 9)
        val networkFactory = FactoryAdapter(13, trackingFactory)

        // Look up the cache for the storage directory, opening it on first use.
        val storage = source.storage
        val registry = cacheModule.registry.value
        val paths = registry.paths
        // The directory depends on the current key as well as the storage, so a different key
        // leads to a different directory and so a different store.
        val key = paths.currentKey()
        val directory = paths.directoryFor(storage, key)
        val caches = registry.caches
        // A store already in the map for this directory is reused as it is. After open, the store
        // is read back with !!, so open must register it under the same directory or this throws.
        var cacheStore: CacheStore? = caches[directory]
        if (cacheStore == null) {
            registry.open(directory, storage, key)
            cacheStore = caches[directory]!!
        }
        // The reader and the writer factory wrap the same store, so bytes the network delivers on
        // a miss can be read from the cache on later plays.
        val cacheReader = StoreReaderFactory(16, cacheStore)
        val fetchConfig = FetchModule.configFor(mode)
        val fileFactory = FileDataSource.Factory()
        val cacheConfig = fetchConfig.d as FetchConfig
        val cacheTracker = container.b!!.f(PlaybackTracker::class) as PlaybackTracker
        // Cache hits are read as files through FileDataSource, tracked with config d and no
        // session.
        val cacheFactory = TrackingSourceFactory(cacheTracker, null, fileFactory, cacheConfig, 9)
        val writerFactory = CacheWriterFactory(cacheStore, false)
        val cacheSourceFactory = CacheDataSource.Factory()
        cacheSourceFactory.setCache(cacheReader)
        cacheSourceFactory.setCacheKeyFactory(CacheKeyFactory.DEFAULT)
        // Misses go to the tracked, retrying network factory.
        cacheSourceFactory.setUpstreamDataSourceFactory(networkFactory)
        cacheSourceFactory.setCacheReadDataSourceFactory(cacheFactory)
        // The write sink makes the cache writable.
        cacheSourceFactory.setCacheWriteDataSinkFactory(writerFactory)
        cacheSourceFactory.g = K2.m_2(15)
        // The track location's cacheKey is applied over the whole cache factory.
        val sourceFactory = CacheModule.withCacheKey(cacheSourceFactory, location.cacheKey)

        val codec = Codec.FLAC
        val decoders = playerDi.scope!!.f(DecoderModule::class) as DecoderModule
        // The FLAC handler comes from SharedUtils and is adapted into the extractor factory, so
        // the decoder is fixed rather than sniffed.
        val codecFactory = getCodecHandler(codec)
        val extractorFactory = ExtractorFactoryAdapter(10, codecFactory)
        val errorPolicy = LoadErrorPolicy()
        // The media item must carry a local configuration.
        mediaItem.localConfiguration!!
        mediaItem.localConfiguration!!
        mediaItem.localConfiguration!!
        mediaItem.localConfiguration!!
        val drmManager = DrmSessionManager.DRM_UNSUPPORTED
        // 1048576 bytes (1 MiB) is the continue-loading check interval passed to the factory.
        return ProgressiveMediaSource.Factory(sourceFactory, extractorFactory, DrmSessionManagerProvider { drmManager }, errorPolicy, 1048576)
            .createMediaSource(mediaItem)
    }

    /**
     * Builds a media source that streams the track and decodes it as AAC.
     */
    @JvmStatic
    fun createAacPlayer(playerDi: PlayerDependencies, source: TrackSource, mediaItem: MediaItem, player: PlayerSession?): ProgressiveMediaSource {
        // This builder has no cache store: every read goes to the network, and player may be null,
        // in which case reads are tracked without a session.
        val cacheModule = playerDi.scope!!.f(CacheModule::class) as CacheModule
        val network = playerDi.scope!!.f(NetworkModule::class) as NetworkModule
        val audio = playerDi.scope!!.f(AudioModule::class) as AudioModule
        val fetch = playerDi.scope!!.f(FetchModule::class) as FetchModule

        val location = source.location as DownloadLocation
        val coroutineScope = cacheModule.settings.value.coroutineScope
        val mode = PlaybackMode.Play
        val upstream = cacheModule.createUpstreamFactory(coroutineScope, UpstreamOptions.DEFAULT)
        val dataSource = RetryingDataSource(9, upstream, network, false)
        val playConfig = FetchModule.configFor(mode).c as FetchConfig
        val tracker = cacheModule.container.b!!.f(PlaybackTracker::class) as PlaybackTracker
        val trackingFactory = TrackingSourceFactory(tracker, player, dataSource, playConfig, 9)
        // The location's cacheKey is applied to the network factory directly, with no
        // CacheDataSource in between.
        val sourceFactory = CacheModule.withCacheKey(FactoryAdapter(13, trackingFactory), location.cacheKey)

        val codec = Codec.AAC
        val decoders = playerDi.scope!!.f(DecoderModule::class) as DecoderModule
        val codecFactory = getCodecHandler(codec)
        // AAC gets the same fixed-codec extractor path as FLAC, built from the AAC handler.
        val extractorFactory = ExtractorFactoryAdapter(10, codecFactory)
        val errorPolicy = LoadErrorPolicy()
        // The media item must carry a local configuration.
        mediaItem.localConfiguration!!
        mediaItem.localConfiguration!!
        mediaItem.localConfiguration!!
        mediaItem.localConfiguration!!
        val drmManager = DrmSessionManager.DRM_UNSUPPORTED
        return ProgressiveMediaSource.Factory(sourceFactory, extractorFactory, DrmSessionManagerProvider { drmManager }, errorPolicy, 1048576)
            .createMediaSource(mediaItem)
    }

    /**
     * Builds a media source that reads raw data from the track's storage.
     */
    @JvmStatic
    fun createRawPlayer(playerDi: PlayerDependencies, source: TrackSource, mediaItem: MediaItem): ProgressiveMediaSource {
        val mode = PlaybackMode.Play
        val cacheModule = playerDi.scope!!.f(CacheModule::class) as CacheModule
        val fetch = playerDi.scope!!.f(FetchModule::class) as FetchModule

        // RAW is the format handed to FormatFactory, which serves as the upstream below.
        val format = StorageFormat.RAW
        // Unlike the FLAC path, the store comes from openStorage rather than from the registry's
        // directory map.
        val storage = cacheModule.openStorage(source.storage)
        val storageReader = StoreReaderFactory(16, storage)
        val fetchConfig = FetchModule.configFor(mode)
        val fileFactory = FileDataSource.Factory()
        val cacheConfig = fetchConfig.d as FetchConfig
        val tracker = cacheModule.container.b!!.f(PlaybackTracker::class) as PlaybackTracker
        val trackingFactory = TrackingSourceFactory(tracker, null, fileFactory, cacheConfig, 9)
        val cacheSourceFactory = CacheDataSource.Factory()
        cacheSourceFactory.setCache(storageReader)
        cacheSourceFactory.setCacheKeyFactory(CacheKeyFactory.DEFAULT)
        // Cache misses go to a FormatFactory for RAW rather than to the network.
        cacheSourceFactory.setUpstreamDataSourceFactory(FormatFactory(11, format))
        cacheSourceFactory.setCacheReadDataSourceFactory(trackingFactory)
        // No write sink makes the cache read-only.
        cacheSourceFactory.setCacheWriteDataSinkFactory(null)

        // DefaultExtractorsFactory sniffs the container, while the other two builders fix the
        // codec.
        val extractors = DefaultExtractorsFactory()
        val extractorFactory = ExtractorFactoryAdapter(10, extractors)
        val errorPolicy = LoadErrorPolicy()
        // The media item must carry a local configuration.
        mediaItem.localConfiguration!!
        mediaItem.localConfiguration!!
        mediaItem.localConfiguration!!
        mediaItem.localConfiguration!!
        val drmManager = DrmSessionManager.DRM_UNSUPPORTED
        // The cache factory is passed without withCacheKey, so keys come from
        // CacheKeyFactory.DEFAULT alone: the data spec's key if set, otherwise its URI.
        return ProgressiveMediaSource.Factory(cacheSourceFactory, extractorFactory, DrmSessionManagerProvider { drmManager }, errorPolicy, 1048576)
            .createMediaSource(mediaItem)
    }
}
