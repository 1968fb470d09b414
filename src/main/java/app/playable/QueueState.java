/*
 * Empty marker type for queue states such as PreparingQueueState.
 */
package app.playable;

public interface QueueState {}
