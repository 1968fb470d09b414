package logging

/** The record of one measurement pass, filed under [tag] and [source]. */
class LogRecord(@JvmField val tag: String, @JvmField val source: String)
