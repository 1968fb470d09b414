package app.track.fetch

/** The fetched track's container (HLS, encrypted, raw …) can't be read at the given URI. */
class InvalidContainerException(val container: Any?, val uri: String) :
    ErrorBase("Invalid container $container for $uri")
