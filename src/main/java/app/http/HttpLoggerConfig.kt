package app.http

/** The tag an HTTP logger writes its lines under. */
class HttpLoggerConfig(@JvmField val tag: Any?)
