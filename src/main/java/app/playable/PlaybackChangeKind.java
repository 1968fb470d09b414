/*
 * Three kinds of playback change: playable, output target, or restore.
 */
package app.playable;

public enum PlaybackChangeKind {
    PlayableChange,
    OutputTargetChange,
    Restore;
}
