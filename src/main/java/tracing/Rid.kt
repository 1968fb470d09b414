package tracing

/** The request id tag an HTTP request carries for tracing. */
data class Rid(val id: String)
