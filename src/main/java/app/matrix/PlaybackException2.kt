package app.matrix

/** The error logged when the service may not start foreground playback. */
class PlaybackException2 : IllegalStateException("Start foreground playback not allowed")
