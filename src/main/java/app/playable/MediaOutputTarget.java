package app.playable;

/** Where the media plays; this device is the only target. It is also the queue an FM snapshot plays from. */
public enum MediaOutputTarget implements PlaybackQueue {
    DEFAULT;

    public static final MediaOutputTarget instance = DEFAULT;
}
