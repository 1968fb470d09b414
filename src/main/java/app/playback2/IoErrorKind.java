package app.playback2;

/**
 * Written as "type" by every playback failure event.
 */
public enum IoErrorKind {
    Network("Network"),
    Storage("Storage"),
    Corrupted("Corrupted"),
    CacheOnlyExpected("CacheOnlyExpected"),
    UnknownIo("UnknownIo"),
    Unknown("Unknown");

    public final String label;

    IoErrorKind(String str) {
        this.label = str;
    }
}
