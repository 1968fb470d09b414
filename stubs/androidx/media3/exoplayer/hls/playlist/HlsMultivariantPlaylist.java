// Stands in for media3-exoplayer-hls's HlsMultivariantPlaylist: the addresses of its variants'
// media playlists.
package androidx.media3.exoplayer.hls.playlist;

import android.net.Uri;

import java.util.List;

public final class HlsMultivariantPlaylist extends HlsPlaylist {
    public final List<Uri> mediaPlaylistUrls;

    public HlsMultivariantPlaylist(String baseUri, List<Uri> mediaPlaylistUrls) {
        super(baseUri);
        this.mediaPlaylistUrls = mediaPlaylistUrls;
    }
}
