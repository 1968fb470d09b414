package app.queue

/** Reads the queue; the core graph's queue, which is also the QueueStore. */
interface QueueReader
