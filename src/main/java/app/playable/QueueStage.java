/*
 * Three queue stages: Idle, PreparingQueue and Ready, in that order.
 */
package app.playable;

public enum QueueStage {
    Idle,
    PreparingQueue,
    Ready
}
