package app.services

/**
 * The integration's service events, apart from the host's EventReporter: the graph binds them
 * once it has made the player services' backend client and registered the playlist source over it.
 */
class ServiceEvents
