package app.player

/** The player's host, bound once the player's graph hands out its parts. */
class PlayerHost
