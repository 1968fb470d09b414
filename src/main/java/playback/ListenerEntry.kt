package playback

/** A listener registered with a controller: its selections go to [set]. */
class ListenerEntry(@JvmField val set: SelectionListener)
