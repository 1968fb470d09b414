package app.track.fetch

import java.io.IOException

/** Any other IOException of a fetch, kept as is. */
class IoException(val io: IOException) : ErrorBase(io.message, io)
