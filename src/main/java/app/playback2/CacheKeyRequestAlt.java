/*
 * Immutable holder with the same three fields as CacheKeyRequest (a TrackInfo key, an AudioQuality
 * and a tag), typed as a Placeholder.
 */
package app.playback2;

public final class CacheKeyRequestAlt implements Placeholder {
    public final TrackInfo key;
    public final AudioQuality quality;
    public final String tag;

    public CacheKeyRequestAlt(TrackInfo key, AudioQuality quality, String str) {
        this.key = key;
        this.quality = quality;
        this.tag = str;
    }
}
