package app.toggle

/** A switched-on setting. */
object ToggleOn

/** A switched-off setting. */
object ToggleOff

/** A setting holding its switch as a value. */
class ToggleValue(@JvmField val value: Boolean)
