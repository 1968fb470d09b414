package playstate

/** The request a queue was started with. */
interface QueueRequest
