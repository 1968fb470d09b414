package app.headers

/** The request headers of the player services, taken from the integration's network settings. */
class HeaderSource(@JvmField val networkConfig: Any?)
