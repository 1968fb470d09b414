package wrap

import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import media.MediaCache

/**
 * Reads [upstream] through the media cache when there is one; [readOnly] keeps what is read out of
 * it. [kind] names the content (9: a stream).
 */
class WrappingSourceFactory(
    val kind: Int,
    private val upstream: DataSource.Factory,
    private val cache: MediaCache,
    private val readOnly: Boolean,
) : DataSource.Factory {
    override fun createDataSource(): DataSource {
        val store = cache.cache ?: return upstream.createDataSource()
        val factory = CacheDataSource.Factory().setCache(store).setUpstreamDataSourceFactory(upstream)
        if (readOnly) factory.setCacheWriteDataSinkFactory(null)
        return factory.createDataSource()
    }
}
