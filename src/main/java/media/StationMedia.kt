package media

import player.MediaContent
import station.StationItem

/** A media item that plays a station. */
class StationMedia(val item: StationItem) : MediaContent {
    override fun content(): Any = item
}
