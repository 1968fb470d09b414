package app.errors

import app.track.fetch.NetworkException

/** The HTTP source failed on its own side rather than on the network's. */
class SourceError(val details: String?) : NetworkException(details)
