package app.player.audio

/** The audio focus of the player's graph, as the player host takes it. */
interface AudioFocus
