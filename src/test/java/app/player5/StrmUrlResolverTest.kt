/*
 * Checks StrmUrlResolver.buildCacheKey. Segment and playlist URLs are keyed without their query
 * strings, so URLs that differ only in their query share a key. Other URLs keep the query, and a
 * key set on the DataSpec is returned unchanged.
 */
package app.player5

import android.net.Uri
import com.google.android.exoplayer2.upstream.DataSpec
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StrmUrlResolverTest {

    private fun key(url: String) = StrmUrlResolver.buildCacheKey(DataSpec(Uri.parse(url)))

    @Test
    fun streamAndPlaylistKeysLoseTheirQuery() {
        // For the .ts segment the host changes as well, not only the query.
        assertEquals("https://stream-gateway.example/a/seg-1.ts", key("https://s3.stream.example/a/seg-1.ts?sign=x&ts=1"))
        assertEquals("https://cdn.example/a/master.m3u8", key("https://cdn.example/a/master.m3u8?sign=x"))
        // An .mp3 URL keeps its query in the key.
        assertEquals("https://cdn.example/a/track.mp3?sign=x", key("https://cdn.example/a/track.mp3?sign=x"))
        // An explicit key wins over the URI.
        assertEquals("given", StrmUrlResolver.buildCacheKey(DataSpec.Builder().setUri("https://x.example/").setKey("given").build()))
    }
}
