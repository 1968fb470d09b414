/*
 * Four loading stages; declared order gives ordinals Idle 0 through Ready 3.
 */
package app.playable;

public enum LoadState {
    Idle,
    Preparing,
    Buffering,
    Ready
}
