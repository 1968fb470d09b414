/*
 * Error event for a track that failed on storage. One of two constructors fixes the variant: one
 * takes a StorageFailureType, the other a URI. Both keep that extra value in the shared detail
 * field, and the variant decides how writeFields and getType read it. TrackFailureBase.writeFields
 * emits the common keys through the getters here, and this class then appends the one key that
 * belongs to its variant.
 */
package app.playback2;

import events.EventWriter;

public final class StorageFailure extends TrackFailureBase {
    // Which constructor built this instance: 0 corrupted data, 1 storage failure.
    public final int variant;
    public final String name;
    public final RequestPlace place;
    public final String message;
    /**
     * Holds a StorageFailureType when variant is 1 and a URI string when variant is 0; the casts
     * in writeFields rely on that pairing.
     */
    public final Object detail;
    public final String codec;
    public final Integer bitrate;
    public final String expectedQuality;

    /**
     * Storage-failure constructor: sets variant 1 and keeps type in detail; the message also goes
     * to the ErrorEvent parent.
     */
    public StorageFailure(String name, RequestPlace place, String message, StorageFailureType type, String codec, Integer bitrate, String expectedQuality) {
        super(message);
        this.variant = 1;
        this.name = name;
        this.place = place;
        this.message = message;
        this.detail = type;
        this.codec = codec;
        this.bitrate = bitrate;
        this.expectedQuality = expectedQuality;
    }

    @Override // errors.ErrorEvent
    public final String getMessage() {
        // Both branches return the same field, so the variant never changes the message; the other
        // getters below follow the same pattern.
        switch (this.variant) {
            case 0:
                return this.message;
            default:
                return this.message;
        }
    }

    @Override // app.playback2.TrackFailureBase, errors.ErrorEvent
    public final void writeFields(EventWriter writer) {
        // The base class writes the common keys first, then each variant adds one key of its own.
        switch (this.variant) {
            case 0:
                super.writeFields(writer);
                String str = (String) this.detail;
                // A null URI is left out rather than written.
                if (str != null) {
                    writer.putString("uri", str);
                }
                return;
            default:
                super.writeFields(writer);
                // type must be non-null in this variant, because its label is read without a
                // check.
                writer.putString("subType", ((StorageFailureType) this.detail).label);
                return;
        }
    }

    @Override // app.playback2.TrackFailureBase
    public final Integer getBitrate() {
        switch (this.variant) {
            case 0:
                return this.bitrate;
            default:
                return this.bitrate;
        }
    }

    @Override // app.playback2.TrackFailureBase
    public final String getCodec() {
        switch (this.variant) {
            case 0:
                return this.codec;
            default:
                return this.codec;
        }
    }

    @Override // app.playback2.TrackFailureBase
    public final String getName() {
        switch (this.variant) {
            case 0:
                return this.name;
            default:
                return this.name;
        }
    }

    @Override // app.playback2.TrackFailureBase
    public final String getExpectedQuality() {
        switch (this.variant) {
            case 0:
                return this.expectedQuality;
            default:
                return this.expectedQuality;
        }
    }

    @Override // app.playback2.TrackFailureBase
    public final RequestPlace getPlace() {
        switch (this.variant) {
            case 0:
                return this.place;
            default:
                return this.place;
        }
    }

    @Override // app.playback2.TrackFailureBase
    public final IoErrorKind getType() {
        switch (this.variant) {
            case 0:
                // The variant alone picks the kind: 0 reports Corrupted and 1 reports Storage,
                // which the base class writes as the type key.
                return IoErrorKind.Corrupted;
            default:
                return IoErrorKind.Storage;
        }
    }

    /**
     * Corrupted-data constructor: sets variant 0 and keeps uri, which may be null, in detail.
     */
    public StorageFailure(String name, RequestPlace place, String message, String codec, Integer bitrate, String expectedQuality, String uri) {
        super(message);
        this.variant = 0;
        this.name = name;
        this.place = place;
        this.message = message;
        this.codec = codec;
        this.bitrate = bitrate;
        this.expectedQuality = expectedQuality;
        this.detail = uri;
    }
}
