package app.track.fetch

/** Converts a time value with the function it is given. */
class FunctionTimeConverter(@JvmField val convert: (Long) -> Any?)
