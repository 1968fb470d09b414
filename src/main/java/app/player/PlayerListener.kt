package app.player

/** The listener of the player's graph, as the player host takes it. */
interface PlayerListener
