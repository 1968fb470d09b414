package playable

import app.crossfade.CrossfadeTimestamps

/**
 * What the crossfading player is given to play: a [PlainPlayable], or a [PlayableHolder] that
 * carries its crossfade data (app.crossfade.PlayableHolder names the same type).
 */
sealed interface Playable : app.playable.Playable

/** A playable with no crossfade data. */
interface PlainPlayable : Playable

/** A playable that carries what smart crossfade needs: its source, eligibility and fade positions. */
interface PlayableHolder : Playable {
    val crossfadeEligible: Boolean
    val sourceType: SourceType?
    val crossfadeTimestamps: CrossfadeTimestamps?
}
