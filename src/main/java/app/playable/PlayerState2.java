/*
 * Six player states: IDLE, PREPARING, BUFFERING, READY, COMPLETED and ERROR.
 */
package app.playable;

public enum PlayerState2 {
    IDLE,
    PREPARING,
    BUFFERING,
    READY,
    COMPLETED,
    ERROR;
}
