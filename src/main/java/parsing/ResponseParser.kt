package parsing

/** The parser a request's response is read with, picked by [kind]. */
open class ResponseParser(@JvmField val kind: Int)
