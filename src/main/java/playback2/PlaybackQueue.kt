package playback2

/** The queue a snapshot plays from (the snapshot's getQueue). */
typealias PlaybackQueue = app.playable.PlaybackQueue
