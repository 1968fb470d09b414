package app.errors

import app.track.fetch.ErrorBase

/** No extractor recognised the format of the media at [uri]. */
class ParsingError(val uri: String?) : ErrorBase("Unrecognized input format at $uri")
