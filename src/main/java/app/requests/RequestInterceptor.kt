package app.requests

/** The first interceptor of the player services' chain; [kind] is the one its caller passes. */
class RequestInterceptor(@JvmField val kind: Int)
