/*
 * Marker interface that extends StopReason and adds no members.
 */
package app.playable;

public interface PlaybackCallbacks extends StopReason {
}
