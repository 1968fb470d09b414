package app.player2

/** The player's channel, which converts the queue states the player is handed. */
interface PlayerChannel : QueueStateConverter
