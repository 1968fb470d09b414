package app.playback5

/** The bridge from the player's graph to playback, as the player host takes it. */
interface PlaybackBridge
