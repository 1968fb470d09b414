package app.playback4

/** A queue that is started but has no playable yet. */
data object PendingState : Node2
