/*
 * Builds HLS master and media playlists in memory, serves them through a cache-backed data source
 * whose upstream reads from a map of URL to bytes, and runs detectHlsPlaylistType on the master
 * URL. The helper caches the media playlist and the chosen segments but never the master. The
 * results therefore show how the check treats cached and uncached segments and the layout of their
 * names.
 */
package app.coroutine

import android.net.Uri
import app.hls.Fetcher
import app.track.fetch.FetchStatus
import app.track.fetch.FetchSuccess
import app.track.fetch.SegmentsUnavailable
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.ByteArrayDataSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheWriter
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class HlsPlaylistCheckTest {

    private val dir = Files.createTempDirectory("hls-check").toFile()
    private val cache = SimpleCache(dir, NoOpCacheEvictor(), StandaloneDatabaseProvider(RuntimeEnvironment.getApplication()))
    /**
     * URL-to-bytes map read by the upstream source. Its size also numbers each check's base URL so
     * calls don't collide.
     */
    private val files = HashMap<String, ByteArray>()
    private val factory = CacheDataSource.Factory().setCache(cache).setUpstreamDataSourceFactory(DataSource.Factory {
        // Delegating to a one-byte array source supplies the members not overridden. Open swaps in
        // a source over the requested URL's bytes, so an unknown URL fails with
        // NoSuchElementException from getValue.
        object : DataSource by ByteArrayDataSource(ByteArray(1)) {
            var source: ByteArrayDataSource? = null
            var opened: Uri? = null
            override fun open(dataSpec: DataSpec): Long {
                opened = dataSpec.uri
                return ByteArrayDataSource(files.getValue(dataSpec.uri.toString())).also { source = it }.open(dataSpec)
            }
            override fun read(buffer: ByteArray, offset: Int, length: Int) = source!!.read(buffer, offset, length)
            override fun getUri() = opened
            override fun close() { source = null }
        }
    })

    @After
    fun release() {
        cache.release()
        dir.deleteRecursively()
    }

    private fun serve(url: String, text: String, cached: Boolean) {
        files[url] = text.toByteArray()
        // CacheWriter reads the whole URL through the cache-backed source, which stores it in the
        // SimpleCache for later reads.
        if (cached) CacheWriter(factory.createDataSource(), DataSpec(Uri.parse(url)), null, null).cache()
    }

    /** Serves a master playlist and its media playlist with the given segment numbers, each in a directory of its own, caching each segment but missing. */
    private fun check(segments: List<Int>, missing: Int? = null, dir: (Int) -> String = { "" }): Any {
        // files.size grows with each serve, so every call gets a fresh base URL and reuses no
        // entries cached by an earlier call.
        val t = "https://h.test/t" + files.size
        serve("$t/master.m3u8", "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=128000\n$t/media.m3u8\n", false)
        val media = StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n")
        for (n in segments) {
            media.append("#EXTINF:10.0,\n$t/${dir(n)}seg-$n-f1-a1.ts\n")
            // A segment equal to missing is still served upstream but is not cached.
            serve("$t/${dir(n)}seg-$n-f1-a1.ts", "segment $n", n != missing)
        }
        serve("$t/media.m3u8", media.append("#EXT-X-ENDLIST\n").toString(), true)
        return detectHlsPlaylistType(Fetcher(factory, cache), Uri.parse("$t/master.m3u8"))
    }

    @Test
    fun aTrackIsCompleteOnlyWhenEverySegmentIsCached() {
        assertEquals(FetchSuccess, check(listOf(1, 2, 3)))
        assertEquals(SegmentsUnavailable, check(listOf(1, 2, 3), missing = 2))
    }

    @Test
    fun segmentsMustBeNumberedFromOneWithoutGaps() {
        assertEquals(FetchStatus.UNKNOWN, check(listOf(1, 3)))
    }

    @Test
    fun segmentsMustShareOneDirectory() {
        assertEquals(FetchStatus.UNKNOWN, check(listOf(1, 2), dir = { if (it == 1) "a/" else "b/" }))
    }
}
