package app.player2

/** The item a player session is resolved for: the uri of the stream it plays. */
class PlaybackItem(val uri: String)
