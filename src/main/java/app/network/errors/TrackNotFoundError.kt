package app.network.errors

import app.track.fetch.NetworkException

/** The backend has no such track; the player reports it as TrackNotFoundPlaybackException. */
class TrackNotFoundError : NetworkException("Track not found")
