/*
 * Builds ExoPlayer cache keys from a DataSpec: an explicit key wins, and otherwise the URL is
 * rewritten so hosts ending in .stream.example all map onto one gateway host. Those hosts, and
 * URLs whose last path segment contains .m3u8, also have addAllValues applied to the builder.
 */
package app.player5

import app.util4.addAllValues
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

object StrmUrlResolver : CacheKeyFactory {
    /**
     * A non-null dataSpec.key is returned unchanged. Only otherwise is the URI parsed and rewritten.
     */
    override fun buildCacheKey(dataSpec: DataSpec): String {
        val key = dataSpec.key
        if (key != null) {
            return key
        }

        val uri = dataSpec.uri
        // An unparseable URI throws NullPointerException; key is always null in that message,
        // because non-null keys returned earlier.
        val url = uri.toString().toHttpUrlOrNull()
            ?: throw NullPointerException("cannot parse url: $uri ($key)")

        val host = url.host
        val endsWithStrm = host.endsWith(".stream.example")
        val lastPath = url.pathSegments.lastOrNull()
        // Only the last path segment is checked, so .m3u8 earlier in the path does not count, and
        // an empty segment list gives false.
        val hlsPlaylist = if (lastPath != null) {
            lastPath.contains(".m3u8")
        } else {
            false
        }
        val newBuilder = url.newBuilder()

        // Streaming hosts are mapped onto the gateway host
        if (endsWithStrm) {
            newBuilder.host("stream-gateway.example")
        }
        if (endsWithStrm || hlsPlaylist) {
            addAllValues(newBuilder, url)
        }

        return newBuilder.toString()
    }
}
