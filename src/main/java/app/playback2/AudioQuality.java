/*
 * Eight audio quality levels, each with a label string; several labels differ from the constant
 * name, such as SMART_PREVIEW, whose label is SmartPreview.
 */
package app.playback2;

public enum AudioQuality {
    PREVIEW("Preview"),
    SMART_PREVIEW("SmartPreview"),
    HQ("HQ"),
    NQ("NQ"),
    LQ("LQ"),
    LOSSLESS("Lossless"),
    AUTO("Auto"),
    UNKNOWN("Unknown");

    public final String label;

    AudioQuality(String str) {
        this.label = str;
    }
}
