package app.player

/** The engine of the player's graph, as the player host takes it. */
interface PlayerEngine
