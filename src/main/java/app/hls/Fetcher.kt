package app.hls

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory
import com.google.android.exoplayer2.upstream.cache.ContentMetadata

/**
 * Reads a cached HLS track through [dataSourceFactory] and tells which of its files the [cache]
 * holds in full.
 */
class Fetcher(
    val dataSourceFactory: DataSource.Factory,
    private val cache: Cache,
    private val cacheKeyFactory: CacheKeyFactory = CacheKeyFactory.DEFAULT,
) {
    class Availability(val isValid: Boolean)

    fun checkUri(uri: Uri): Availability = checkKey(cacheKeyFactory.buildCacheKey(DataSpec(uri)))

    /** Valid when the content's length is known and all of it is cached under [key]. */
    fun checkKey(key: String): Availability {
        val length = ContentMetadata.getContentLength(cache.getContentMetadata(key))
        return Availability(length != C.LENGTH_UNSET.toLong() && cache.isCached(key, 0, length))
    }
}
