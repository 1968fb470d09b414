package app.audio;

/**
 * Player lifecycle states, from idle through preparing and buffering to ready or ended.
 */
public enum PlayerState2 {
    IDLE,
    PREPARING,
    BUFFERING,
    READY,
    ENDED;
}
