package app.track.fetch

/** An IllegalStateException raised while fetching a track, carried as a fetch error. */
class IllegalStateWrapper(val exceptionCause: IllegalStateException) :
    ErrorBase(exceptionCause.message, exceptionCause)
