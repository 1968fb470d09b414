package app.errors

import app.track.fetch.ErrorBase

/** The media at [uri] could not be parsed. */
class FormatError(val uri: String?) : ErrorBase("Malformed media at $uri")
