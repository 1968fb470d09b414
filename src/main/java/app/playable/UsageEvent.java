package app.playable;

/**
 * An event of a queue's use, as the queue owner's log lists it (QueueLogger.USAGE); no methods.
 */
public interface UsageEvent {}
