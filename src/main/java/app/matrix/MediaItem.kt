package app.matrix

import android.os.Bundle

/** A media item of the session's player, by its media id. */
class MediaItem(@JvmField val mediaId: String) {
    /** The item as a controller receives it. */
    fun toBundle(includeLocalConfiguration: Boolean): Bundle = Bundle().apply { putString("mediaId", mediaId) }
}

/** Told of an event of a media item. */
interface ItemListener {
    fun onItemEvent(event: Int, item: MediaItem)
}

/** The metadata of the session's playlist. */
class MediaMetadataHolder(@JvmField val title: String?) {
    fun toBundle(): Bundle = Bundle().apply { putString("title", title) }
}

/** A rating a controller gives an item. */
class Rating

/** The player's speed and pitch. */
class PlaybackParams(@JvmField val speed: Float, @JvmField val pitch: Float) {
    companion object {
        const val KEY_SPEED = "speed"
        const val KEY_PITCH = "pitch"
    }
}
