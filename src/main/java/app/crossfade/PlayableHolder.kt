package app.crossfade

/** The crossfade-carrying side of the sealed playable.Playable. */
typealias PlayableHolder = playable.PlayableHolder

/** A track's fade positions (ms): the fade-in at its start, the fade-out at its end. */
data class CrossfadeTimestamps(
    val fadeInStart: Long,
    val fadeInStop: Long,
    val fadeOutStart: Long,
    val fadeOutStop: Long,
)
