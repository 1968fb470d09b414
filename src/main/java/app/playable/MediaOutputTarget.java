package app.playable;

/** Where the media plays; this device is the only target. */
public enum MediaOutputTarget {
    DEFAULT;

    public static final MediaOutputTarget instance = DEFAULT;
}
