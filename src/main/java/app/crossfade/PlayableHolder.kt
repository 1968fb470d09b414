package app.crossfade

import app.playable.Playable
import playable.SourceType

/** A playable that carries what smart crossfade needs: its source, eligibility and fade positions. */
interface PlayableHolder : Playable {
    val crossfadeEligible: Boolean
    val sourceType: SourceType?
    val crossfadeTimestamps: CrossfadeTimestamps?
}

/** A track's fade positions (ms): the fade-in at its start, the fade-out at its end. */
data class CrossfadeTimestamps(
    val fadeInStart: Long,
    val fadeInStop: Long,
    val fadeOutStart: Long,
    val fadeOutStop: Long,
)
