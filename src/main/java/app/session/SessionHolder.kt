package app.session

/** Holds the media session the player context's results go to (ResultForwarder). */
interface SessionHolder
