package app.state

/**
 * Describes the queue a command starts or a shared queue plays.
 */
interface QueueDescriptor
