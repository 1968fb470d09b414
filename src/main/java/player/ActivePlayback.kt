package player

/** A media item of the player: [content] is what it plays (a station, a track …). */
interface MediaContent {
    fun content(): Any?
}

/** The playback in progress and its media item. */
class ActivePlayback(val mediaItem: MediaContent?)

/** The player's state as the station screen reads it. */
class PlaybackState(val active: ActivePlayback?, val playing: Boolean) {
    var bufferedPosition = 0L
    var duration = 0L
    var offset = 0L

    /** The video player's state as its state supplier reads it: positions in ms, [playing] as play-when-ready. */
    constructor(bufferedPosition: Long, duration: Long, offset: Long, playWhenReady: Boolean) : this(null, playWhenReady) {
        this.bufferedPosition = bufferedPosition
        this.duration = duration
        this.offset = offset
    }
}
