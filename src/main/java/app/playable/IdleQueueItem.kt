package app.playable

/** The queue item before playback has first reported whether it is active. */
object IdleQueueItem
