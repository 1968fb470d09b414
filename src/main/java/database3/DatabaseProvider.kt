/*
 * Builds one ExoPlayer SimpleCache per cache directory and keeps it for reuse. getStore finds the
 * current user's directory for a storage location and returns the stored cache if there is one.
 * Otherwise it creates the cache under a shared lock. Each new cache is backed by a per-user,
 * per-location SQLite database and an evictor that evicts nothing. A MetadataCache for that cache
 * is recorded in loaders.
 */
package database3

import android.content.Context
import app.playback5.CacheLayout
import app.storage.StorageLocation
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor as Evictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import media.cache.MetadataCache

class DatabaseProvider(
    private val context: Context,
    private val paths: CacheLayout,
) {
    private val cache: ConcurrentHashMap<File, SimpleCache> = ConcurrentHashMap<File, SimpleCache>()
    private val loaders: ConcurrentHashMap<File, MetadataCache> =
        ConcurrentHashMap<File, MetadataCache>()

    fun openDatabase(storage: StorageLocation, userId: String): DatabaseHelper {
        // One database file per user and location, e.g. user "42" on the SD card opens
        // "exo_music_user42_sd.db".
        val databasePostfix = when (storage) {
            StorageLocation.EXTERNAL -> ""
            StorageLocation.SDCARD -> "_sd"
        }
        // Schema version 2 is passed, so a file still at version 1 gets the migration tagged 2
        // when it is opened.
        return DatabaseHelper(
            context.applicationContext,
            "exo_music_user${userId}${databasePostfix}.db",
            null,
            2
        )
    }

    fun getStore(storage: StorageLocation): SimpleCache {
        val userId = paths.userId()
        val dir = paths.fileFor(storage, userId)
        // This lookup takes no lock. A miss goes on to createStore, which checks the map again.
        val cached = cache[dir]
        if (cached == null) {
            return createStore(dir, storage, userId)
        }
        return cached
    }

    private fun createStore(file: File, storage: StorageLocation, userId: String): SimpleCache {
        synchronized (lock) {
            // The map is read again under the lock, so two threads that miss at the same time
            // create only one SimpleCache per directory. The lock lives in the companion object,
            // so every DatabaseProvider instance shares it.
            var cached = cache[file]
            if (cached == null) {
                cached = SimpleCache(file, Evictor(), openDatabase(storage, userId))
                cache[file] = cached
                loaders[file] = MetadataCache(cached)
            }
            return cached
        }
    }

    companion object {
        val lock = Any()
    }
}
