package app.queue

/** Where the queue is kept; the core graph's queue, which is also the QueueReader. */
interface QueueStore
