package app.queue2

/** Where a playback queue stands; ReadyState holds the snapshot of a ready one. */
interface QueueResult
