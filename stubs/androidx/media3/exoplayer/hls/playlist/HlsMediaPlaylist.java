// Stands in for media3-exoplayer-hls's HlsMediaPlaylist: its segments, each with its address as
// written, start time, byte range, AES key address and initialization segment.
package androidx.media3.exoplayer.hls.playlist;

import java.util.List;

public final class HlsMediaPlaylist extends HlsPlaylist {
    public final long startTimeUs;
    public final List<Segment> segments;

    public HlsMediaPlaylist(String baseUri, long startTimeUs, List<Segment> segments) {
        super(baseUri);
        this.startTimeUs = startTimeUs;
        this.segments = segments;
    }

    /**
     * Unlike media3's Segment, this one keeps no durationUs and no encryption IV.
     */
    public static final class Segment {
        public final String url;
        public final Segment initializationSegment;
        public final long relativeStartTimeUs;
        public final String fullSegmentEncryptionKeyUri;
        public final long byteRangeOffset;
        public final long byteRangeLength;

        public Segment(String url, Segment initializationSegment, long relativeStartTimeUs,
                String fullSegmentEncryptionKeyUri, long byteRangeOffset, long byteRangeLength) {
            this.url = url;
            this.initializationSegment = initializationSegment;
            this.relativeStartTimeUs = relativeStartTimeUs;
            this.fullSegmentEncryptionKeyUri = fullSegmentEncryptionKeyUri;
            this.byteRangeOffset = byteRangeOffset;
            this.byteRangeLength = byteRangeLength;
        }
    }
}
