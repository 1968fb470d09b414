package app.player.media

/** The media router of the player's graph, as the player host takes it. */
interface MediaRouter
