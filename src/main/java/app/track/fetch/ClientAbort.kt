package app.track.fetch

/** The request was aborted on the client's side; it carries the response code it stopped at. */
class ClientAbort(code: Int) : ResponseCodeException(code)
