/*
 * Builds the caching pieces for playback. It opens a SimpleCache from the injected database
 * provider and an OkHttp-backed HTTP factory with a fixed user agent. It also builds a
 * CacheDataSource.Factory that reads cached data through one factory and fetches the rest through
 * an upstream factory. A PlaybackController is resolved from the container as soon as the module
 * is constructed, before any factory is made. The companion adds a key override for Media3
 * factories and an adapter built from an upstream factory and a 32-character string.
 */
package media.cache

import engine.PlaybackController
import app.player5.ConfigFlag
import app.player5.ContextProvider
import app.player5.ProtocolChecker
import app.player5.StrmUrlResolver
import androidx.media3.datasource.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import androidx.media3.datasource.DataSource.Factory as Media3Factory
import androidx.media3.datasource.ResolvingDataSource
import storage.ContainerPath
import app.storage.StorageLocation
import database3.DatabaseProvider
import eventdb.EventTaskAdapter
import okhttp3.OkHttpClient
import player.TransferForwarder
import sources.ContainerFactory

class CacheModule(internal val container: ConfigFlag) {

    /**
     * The three providers are read through value only when a method needs them.
     */
    private val downloadsProvider = container.inject(ProtocolChecker::class)
    private val cacheProvider = container.inject(DatabaseProvider::class)
    private val contextProvider = container.inject(ContextProvider::class)

    init {
        // The result is discarded, so the lookup runs for its effect during construction.
        container.get(PlaybackController::class)
    }

    /**
     * Each storage location gets whatever store the database provider returns for it.
     */
    internal fun createCache(storage: StorageLocation): SimpleCache {
        return cacheProvider.value.getStore(storage)
    }

    internal fun createHttpDataSourceFactory(
        httpClient: OkHttpClient,
        forwarder: TransferForwarder?,
    ): OkHttpDataSource.Factory {
        val dataSourceFactory = OkHttpDataSource.Factory(
            httpClient,
        )

        // The context comes back untyped, and the cast throws if it is not an Android Context.
        val context = contextProvider.value.context.value as android.content.Context
        dataSourceFactory.setUserAgent(Util.getUserAgent(context, "com.example.app.shared.base"))

        // A null forwarder leaves the factory with no transfer listener.
        dataSourceFactory.setTransferListener(forwarder)
        return dataSourceFactory
    }

    /**
     * Java callers get one overload for each trailing default.
     */
    @JvmOverloads
    fun createCacheFactory(
        cache: SimpleCache,
        cacheReadDataSourceFactory: DataSource.Factory = FileDataSource.Factory(),
        upstreamFactory: DataSource.Factory = ContainerFactory(
            11,
            ContainerPath.HLS
        ),
        experimental: Boolean = false,
    ): CacheDataSource.Factory {
        val cacheSource = CacheDataSource.Factory()
        cacheSource.setCache(cache)
        // The experimental switch only changes the flags; otherwise the factory keeps its default
        // flags.
        if (experimental) {
            cacheSource.setFlags(1)
        }
        // Every lookup and read uses keys from StrmUrlResolver, not the raw URI.
        cacheSource.setCacheKeyFactory(StrmUrlResolver)

        // Cache misses are served by this upstream factory.
        cacheSource.setUpstreamDataSourceFactory(upstreamFactory)
        cacheSource.setCacheReadDataSourceFactory(cacheReadDataSourceFactory)

        // Read-only cache: nothing is written back.
        cacheSource.setCacheWriteDataSinkFactory(null)
        return cacheSource
    }

    companion object {
        /** The factory's sources read and write the cache under the given key, not their URI's. */
        fun withCacheKey(factory: Media3Factory, key: String): Media3Factory =
            ResolvingDataSource.Factory(factory) { it.buildUpon().setKey(key).build() }

        /**
         * A string of the wrong length fails require with an IllegalArgumentException; for
         * example, a 30-character string reports "Expected length 32, but got 30".
         */
        internal fun createEncryptedFactory(
            upstreamFactory: DataSource.Factory,
            secretHex: String,
        ): EventTaskAdapter {
            run {
                require(secretHex.length == 32) { "Expected length 32, but got ${secretHex.length}" }
            }
            return EventTaskAdapter(secretHex, 10, upstreamFactory)
        }

    }
}
