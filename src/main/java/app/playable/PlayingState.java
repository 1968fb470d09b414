/*
 * Three playing modes: NotPlaying, PlayWhenReady and Suspended, in that order.
 */
package app.playable;

public enum PlayingState {
    NotPlaying,
    PlayWhenReady,
    Suspended;
}
