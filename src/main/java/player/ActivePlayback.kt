package player

/** A media item of the player: [content] is what it plays (a station, a track …). */
interface MediaContent {
    fun content(): Any?
}

/** The playback in progress and its media item. */
class ActivePlayback(val mediaItem: MediaContent?)

/** The player's state as the station screen reads it. */
class PlaybackState(val active: ActivePlayback?, val playing: Boolean)
