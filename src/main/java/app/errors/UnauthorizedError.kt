package app.errors

import app.track.fetch.ResponseCodeException

/** The server refused the fetch as unauthorized (HTTP 401). */
class UnauthorizedError : ResponseCodeException(401)
