package app.network.errors

import app.track.fetch.NetworkException

/** The track may not be played here; isRegionLocked tells a region lock from other limits. */
class RestrictedTrackError(val isRegionLocked: Boolean) : NetworkException("Track restricted")
