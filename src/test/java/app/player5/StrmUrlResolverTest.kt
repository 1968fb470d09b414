package app.player5

import android.net.Uri
import com.google.android.exoplayer2.upstream.DataSpec
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StrmUrlResolverTest {

    private fun key(url: String, key: String? = null) =
        StrmUrlResolver.buildCacheKey(DataSpec.Builder().setUri(Uri.parse(url)).setKey(key).build())

    @Test
    fun streamHostsAndPlaylistsGetOneKeyWhateverTheirQuery() {
        assertEquals("given", key("https://a.stream.example/t/1.mp3?sign=x", "given"))
        assertEquals("https://stream-gateway.example/t/1.mp3", key("https://a.stream.example/t/1.mp3?sign=x&ts=2"))
        assertEquals("https://cdn.example/hls/index.m3u8", key("https://cdn.example/hls/index.m3u8?token=y"))
        // Other URLs keep their query: it may name another file.
        assertEquals("https://cdn.example/t/1.mp3?id=3", key("https://cdn.example/t/1.mp3?id=3"))
    }
}
