package app.track.fetch

/** The network may not be used for this fetch (e.g. mobile data is switched off). */
class NetworkNotAllowedException : NetworkException("Network not allowed")
