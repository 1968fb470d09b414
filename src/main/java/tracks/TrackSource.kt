package tracks

/** A track source with its lazily read configuration. */
class TrackSource(@JvmField val config: Lazy<Any?>)
