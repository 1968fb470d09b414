/*
 * Wraps a SimpleCache so that content metadata written through it can be read back even when the
 * cache returns its empty metadata instance. Each mutation goes to the cache and is also merged
 * into a per-key local map guarded by this wrapper's monitor. Removing a resource drops the key's
 * local entry. All other cache operations go straight to the wrapped cache.
 */
package media.cache

import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheSpan
import com.google.android.exoplayer2.upstream.cache.ContentMetadata
import com.google.android.exoplayer2.upstream.cache.ContentMetadataMutations
import com.google.android.exoplayer2.upstream.cache.DefaultContentMetadata
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

class MetadataCache(val cache: SimpleCache) : Cache by cache {

    // Metadata applied through this wrapper, served while the cache itself reports none.
    private val pendingMutations = HashMap<String, DefaultContentMetadata>()

    override fun applyContentMetadataMutations(key: String, mutations: ContentMetadataMutations) {
        cache.applyContentMetadataMutations(key, mutations)
        synchronized(this) {
            // The first mutation for a key starts from EMPTY, and later ones stack; setting one
            // key and then another leaves both in the stored copy.
            val metadata = pendingMutations[key] ?: DefaultContentMetadata.EMPTY
            pendingMutations[key] = metadata.copyWithMutationsApplied(mutations)
        }
    }

    override fun startFile(key: String, position: Long, maxLength: Long): File {
        return cache.startFile(key, position, maxLength)
    }

    override fun startReadWrite(key: String, position: Long, maxLength: Long): CacheSpan {
        return cache.startReadWrite(key, position, maxLength)
    }

    override fun releaseHoleSpan(holeSpan: CacheSpan) {
        return cache.releaseHoleSpan(holeSpan)
    }

    override fun commitFile(file: File, length: Long) {
        cache.commitFile(file, length)
    }

    override fun removeResource(key: String) {
        cache.removeResource(key)
        // The cache entry is removed first, then the local copy, so no stale metadata outlives the
        // resource.
        synchronized(this) { pendingMutations.remove(key) }
    }

    override fun getContentMetadata(key: String): ContentMetadata {
        val metadata = cache.getContentMetadata(key)
        // Identity comparison means only the shared EMPTY instance counts as missing, so any real
        // metadata from the cache wins over the local map.
        return if (metadata !== DefaultContentMetadata.EMPTY) {
            metadata
        } else synchronized(lock = this, block = { pendingMutations[key] })
            ?: metadata
    }

    override fun startReadWriteNonBlocking(key: String, position: Long, length: Long): CacheSpan? {
        return cache.startReadWriteNonBlocking(key, position, length)
    }

}
