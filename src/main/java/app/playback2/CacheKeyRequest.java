/*
 * Immutable holder that pairs a TrackInfo key with an AudioQuality and a tag string, typed as a
 * Placeholder.
 */
package app.playback2;

public final class CacheKeyRequest implements Placeholder {
    public final TrackInfo key;
    public final AudioQuality quality;
    public final String tag;

    public CacheKeyRequest(TrackInfo key, AudioQuality quality, String str) {
        this.key = key;
        this.quality = quality;
        this.tag = str;
    }
}
