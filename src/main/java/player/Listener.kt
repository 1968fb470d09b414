package player

/** A snapshot of the video player that its frame-drop reports are stamped with: the position (ms). */
class Listener(@Volatile var position: Long = 0L)
