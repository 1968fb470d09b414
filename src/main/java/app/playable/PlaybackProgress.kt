package app.playable

/** Where the player stands in what it plays, in ms; [duration] is null while unknown (a live stream). */
data class PlaybackProgress(val position: Long, val duration: Long?)
