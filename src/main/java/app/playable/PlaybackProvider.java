package app.playable;

/**
 * Single accessor that returns the current PlaybackSnapshot.
 */
public interface PlaybackProvider {
    PlaybackSnapshot getPlayback();
}
