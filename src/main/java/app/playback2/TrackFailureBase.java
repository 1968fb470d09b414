/*
 * Base for track failure events. writeFields adds a fixed set of keys to what ErrorEvent writes,
 * taking each value from an abstract getter that every subclass answers. Name, type and place are
 * always written; codec, bitrate and expectedQuality are written only when they are non-null.
 */
package app.playback2;

import errors.ErrorEvent;
import events.EventWriter;

public abstract class TrackFailureBase extends ErrorEvent {
    @Override // errors.ErrorEvent
    public void writeFields(EventWriter writer) {
        super.writeFields(writer);
        writer.putString("name", getName());
        // getType and getPlace must not return null, because their label is read without a check.
        writer.putString("type", getType().label);
        writer.putString("place", getPlace().label);
        String codec = getCodec();
        if (codec != null) {
            writer.putString("codec", codec);
        }
        Integer bitrate = getBitrate();
        if (bitrate != null) {
            writer.putInt("bitrate", bitrate.intValue());
        }
        String expectedQuality = getExpectedQuality();
        if (expectedQuality != null) {
            writer.putString("expectedQuality", expectedQuality);
        }
    }

    public abstract Integer getBitrate();

    public abstract String getCodec();

    public abstract String getName();

    public abstract String getExpectedQuality();

    public abstract RequestPlace getPlace();

    public abstract IoErrorKind getType();

    public TrackFailureBase(Object message) {
        super(message);
    }
}
