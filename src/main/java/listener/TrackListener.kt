package listener

/** Follows the current track, starting from the state it is given. */
class TrackListener(@JvmField var current: Any?)
