package app.session

/** The playback session a player context belongs to. */
interface SessionHolder
