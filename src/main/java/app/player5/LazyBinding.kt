/*
 * Resolves a binding by reading a Lazy's value and casting it: kind 0 to TrackCacheRepository, any
 * other kind to CacheCleanerHolder.
 */
package app.player5

import app.download.cache.TrackCacheRepository
import app.playback5.CacheCleanerHolder
import app.di2.ScopedBinder

class LazyBinding(private val lazyValue: Lazy<*>, private val kind: Int) : (ScopedBinder) -> Any {

    override fun invoke(scope: ScopedBinder): Any {
        return when (kind) {
            0 -> lazyValue.value as TrackCacheRepository
            else -> lazyValue.value as CacheCleanerHolder
        }
    }
}
