// Stands in for media3-exoplayer-hls's HlsPlaylist (the library is not served here): a parsed HLS
// playlist and the address it was read from.
package androidx.media3.exoplayer.hls.playlist;

public abstract class HlsPlaylist {
    public final String baseUri;

    protected HlsPlaylist(String baseUri) {
        this.baseUri = baseUri;
    }
}
