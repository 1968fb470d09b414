package playback.model

/** The player's state as the play-next step reads it: the audio queue it plays, none for other content. */
class PlayerState(@JvmField val audio: AudioQueue?)

/** An audio queue: what it plays ([entity]: an album, a playlist), its items and the one playing. */
class AudioQueue(@JvmField val entity: Any, @JvmField val items: List<AudioItem>, @JvmField val currentIndex: Int) {
    fun playbackEntity(): Any = entity
}

/** One item of an audio queue and the artist state of what it plays (none for a local file). */
class AudioItem(private val artist: ArtistState?) {
    fun artistState(): ArtistState? = artist
}

/** The content an item plays, by its [audioId]. */
class ArtistState(@JvmField val audioId: String)

/** The trigger of an action the program dispatches itself (not a user's tap). */
data object DispatchTrigger
