package player

import android.net.Uri
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.WrappingMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.FileDataSource
import dispatch.Placeholder

/**
 * The media source of [sourceKey]: a progressive source read over HTTP for http(s) URIs and from
 * the file otherwise. The video player may keep one and hand it out again for the same key.
 */
class CachingMediaSource(
    val sourceKey: AnyMediaSourceKey,
    val exoPlayer: ExoPlayer,
    val imageDecoder: Placeholder,
) : WrappingMediaSource(createSource(sourceKey)) {

    companion object {
        fun createSource(sourceKey: AnyMediaSourceKey): ProgressiveMediaSource {
            val uri = Uri.parse(sourceKey.uri)
            val factory: DataSource.Factory =
                if (uri.scheme == "http" || uri.scheme == "https") DefaultHttpDataSource.Factory() else FileDataSource.Factory()
            return ProgressiveMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(uri))
        }
    }
}
