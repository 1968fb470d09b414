/*
 * Lists three reasons a pause can carry. SwitchContinuation keeps one of them across a suspension.
 */
package app.playback.core;

public enum PauseReason {
    EXTERNAL,
    PAUSE,
    FORCE_PAUSE
}
