package holder

/** Holds the latest value reported for one property of the player's view (e.g. its container size). */
class Metadata(@Volatile var value: Any? = null)
