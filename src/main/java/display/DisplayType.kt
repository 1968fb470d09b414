package display

/** Whether the station screen is pinned. */
sealed class DisplayType

object Pinned : DisplayType()

object Unpinned : DisplayType()
