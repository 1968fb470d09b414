package tracks

/** A track store with its lazily read configuration. */
class TrackStore(@JvmField val config: Lazy<Any?>)
