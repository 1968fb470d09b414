package app.playable;

/** The queue a snapshot plays from. */
public interface PlaybackQueue {
}
