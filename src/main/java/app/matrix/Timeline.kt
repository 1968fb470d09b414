package app.matrix

/** The player's items, one window each. */
data class Timeline(private val items: List<MediaItem>) {
    fun getWindowCount(): Int = items.size

    /** Fills [window] with window [index] and returns it. */
    fun getWindow(index: Int, window: TimelineWindow): TimelineWindow {
        window.mediaItem = items[index]
        return window
    }
}

/** One window of a timeline: the item it plays. */
class TimelineWindow {
    @JvmField
    var mediaItem: MediaItem? = null
}
