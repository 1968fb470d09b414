package listener;

import content.ContentItem;

public interface ContentListener {
    /**
     * Receives the item each time the content changes.
     */
    void onChange(ContentItem contentItem);

    /** Tells [callback] that the playback it asked for has been started. */
    default void dispatch(callbacks.PlaybackCallback callback) {
        callback.onPlaybackStarted();
    }
}
