/*
 * Fills a Media3 SimpleCache with an HLS master playlist, the media playlist it names, the key,
 * init map and segments that playlist points to, and one unrelated segment. It then runs
 * CacheRemover from the master playlist's MediaItem. Everything the playlists reach must leave the
 * cache, and only the unrelated entry may stay.
 */
package app.offline

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.ByteArrayDataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheWriter
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CacheRemoverTest {

    @Test
    fun aStreamsPlaylistsKeySegmentsAndManifestLeaveTheCache() {
        val context = RuntimeEnvironment.getApplication()
        // NoOpCacheEvictor never evicts, so only the remover can take keys out.
        val cache = SimpleCache(File(context.cacheDir, "hls"), NoOpCacheEvictor(), StandaloneDatabaseProvider(context))
        // Caches text by reading it through a CacheDataSource, which stores the bytes under the
        // URL as key. The ByteArrayDataSource serves the same bytes whatever URI is asked for.
        fun put(url: String, text: String) =
            CacheWriter(CacheDataSource(cache, ByteArrayDataSource(text.toByteArray())), DataSpec(Uri.parse(url)), null, null).cache()
        put("https://host/master.m3u8", "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=128000\nmedia.m3u8\n")
        // The relative names resolve against the playlist's own location, and the remover has to
        // follow them to reach the key, the map and both segments.
        put("https://host/media.m3u8", "#EXTM3U\n#EXT-X-KEY:METHOD=AES-128,URI=\"key.bin\"\n#EXT-X-MAP:URI=\"init.mp4\"\n" +
            "#EXTINF:10.0,\nseg1.ts\n#EXTINF:10.0,\nseg2.ts\n#EXT-X-ENDLIST\n")
        listOf("key.bin", "init.mp4", "seg1.ts", "seg2.ts", "other.ts").forEach { put("https://host/$it", it) }

        CacheRemover(MediaItem.fromUri("https://host/master.m3u8"), CacheDataSource.Factory().setCache(cache)).remove()

        // other.ts was cached, but no playlist names it, so it is the one key left.
        assertEquals(setOf("https://host/other.ts"), cache.keys)
        // Releasing the cache frees its directory for the next SimpleCache opened on it.
        cache.release()
    }
}
