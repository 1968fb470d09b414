package app.signal

/** Emitted on PlaybackHolder.events when a queue command starts. */
data object QueueSignal
