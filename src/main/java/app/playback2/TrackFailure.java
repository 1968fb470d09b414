/*
 * Error event for a failed track, built by three constructors. Each constructor sets the variant
 * and puts different data into the same generic fields. writeFields, getPlace and getType read
 * those fields by variant and cast them back to what that constructor stored, so the meaning of a
 * field depends on the variant. TrackFailureBase.writeFields supplies the shared keys, and each
 * variant then adds its own.
 */
package app.playback2;

import events.EventWriter;

public final class TrackFailure extends TrackFailureBase {
    // Which constructor built this instance: 0 typed failure, 1 network failure, 2 failure with a cause.
    public final int variant;
    public final String name;
    /**
     * Variants 0 and 1 store a RequestPlace here; variant 2 stores the stack text.
     */
    public final Object origin;
    public final String message;
    public final String codec;
    public final Integer bitrate;
    public final String expectedQuality;
    /**
     * Holds the full name in variant 0, the request id in variant 1, and the text written under
     * the message key in variant 2.
     */
    public final String detail;
    /**
     * Holds an IoErrorKind in variant 0, a NetworkFailureType in variant 1, and the cause message
     * string in variant 2.
     */
    public final Object subType;
    /**
     * Holds the stack in variant 0, the code in variant 1, and the cause class name in variant 2.
     */
    public final String extraDetail;

    /**
     * Network-failure constructor (variant 1): type is kept in subType and code in extraDetail.
     */
    public TrackFailure(String name, RequestPlace place, String message, String codec, Integer bitrate, String expectedQuality, String requestId, NetworkFailureType type, String code) {
        super(message);
        this.variant = 1;
        this.name = name;
        this.origin = place;
        this.message = message;
        this.codec = codec;
        this.bitrate = bitrate;
        this.expectedQuality = expectedQuality;
        this.detail = requestId;
        this.subType = type;
        this.extraDetail = code;
    }

    @Override // errors.ErrorEvent
    public final String getMessage() {
        // Every variant returns the same message field; the other getters that only read a field
        // follow the same pattern.
        switch (this.variant) {
            case 0:
                return this.message;
            case 1:
                return this.message;
            default:
                return this.message;
        }
    }

    @Override // app.playback2.TrackFailureBase, errors.ErrorEvent
    public final void writeFields(EventWriter writer) {
        switch (this.variant) {
            case 0:
                super.writeFields(writer);
                writer.putString("fullName", this.detail);
                writer.putString("stack", this.extraDetail);
                return;
            case 1:
                super.writeFields(writer);
                // The NetworkFailureType must be non-null, because its label is read without a
                // check.
                writer.putString("subType", ((NetworkFailureType) this.subType).label);
                // String.valueOf turns a null code into the text null instead of throwing.
                writer.putString("code", String.valueOf(this.extraDetail));
                String str = this.detail;
                // A null request id is left out.
                if (str != null) {
                    writer.putString("requestId", str);
                }
                return;
            default:
                super.writeFields(writer);
                // All four strings are written without null checks, unlike the checked requestId
                // key of variant 1.
                writer.putString("message", this.detail);
                writer.putString("causeClassName", this.extraDetail);
                writer.putString("causeMessage", (String) this.subType);
                writer.putString("stack", (String) this.origin);
                return;
        }
    }

    @Override // app.playback2.TrackFailureBase
    public final Integer getBitrate() {
        switch (this.variant) {
            case 0:
                return this.bitrate;
            case 1:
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
            case 1:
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
            case 1:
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
            case 1:
                return this.expectedQuality;
            default:
                return this.expectedQuality;
        }
    }

    @Override // app.playback2.TrackFailureBase
    public final RequestPlace getPlace() {
        switch (this.variant) {
            case 0:
                // Variants 0 and 1 cast origin back to the RequestPlace their constructors stored.
                // Variant 2 must not cast it, since origin holds stack text there, so it reports
                // Renderer instead.
                return (RequestPlace) this.origin;
            case 1:
                return (RequestPlace) this.origin;
            default:
                return RequestPlace.Renderer;
        }
    }

    @Override // app.playback2.TrackFailureBase
    public final IoErrorKind getType() {
        switch (this.variant) {
            case 0:
                // Variant 0 reports the kind passed to its constructor; the base class reads its
                // label, so it must be non-null.
                return (IoErrorKind) this.subType;
            case 1:
                return IoErrorKind.Network;
            default:
                return IoErrorKind.Unknown;
        }
    }

    /**
     * Typed-failure constructor (variant 0): the caller chooses the IoErrorKind.
     */
    public TrackFailure(String name, IoErrorKind type, RequestPlace place, String message, String codec, Integer bitrate, String expectedQuality, String fullName, String stack) {
        super(message);
        this.variant = 0;
        this.name = name;
        this.subType = type;
        this.origin = place;
        this.message = message;
        this.codec = codec;
        this.bitrate = bitrate;
        this.expectedQuality = expectedQuality;
        this.detail = fullName;
        this.extraDetail = stack;
    }

    /**
     * Cause constructor (variant 2): takes no place or kind, because getPlace and getType fix them
     * to Renderer and Unknown.
     */
    public TrackFailure(String name, String message, String codec, Integer bitrate, String expectedQuality, String causeMessageText, String causeClassName, String causeMessage, String stack) {
        super(message);
        this.variant = 2;
        this.name = name;
        this.message = message;
        this.codec = codec;
        this.bitrate = bitrate;
        this.expectedQuality = expectedQuality;
        this.detail = causeMessageText;
        this.extraDetail = causeClassName;
        this.subType = causeMessage;
        this.origin = stack;
    }
}
