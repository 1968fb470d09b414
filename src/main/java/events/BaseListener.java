package events;

import app.playable.PlaybackSnapshot;

/**
 * Adds nothing to PlaybackSnapshot; concrete subclasses provide its methods.
 */
public abstract class BaseListener implements PlaybackSnapshot {
}
