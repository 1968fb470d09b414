package app.playback

/** Hands out the registry of the players now running (an `app.players.PlayerRegistry`) at first use. */
class PlayerHolder2(val playerRegistry: Lazy<Any?>)
