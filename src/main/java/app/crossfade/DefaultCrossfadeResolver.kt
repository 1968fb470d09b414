/*
 * Decides whether smart crossfade applies between two playables and returns both unchanged
 * alongside the decision.
 */
package app.crossfade

import app.playable.Playable
import app.crossfade.PlayableHolder

class DefaultCrossfadeResolver : CrossfadeResolver {
    var crossfadeEnabled = false
    var smartSwitchEnabled = false

    override fun resolve(
        currentPlayable: Playable?,
        nextPlayable: Playable,
        forceCrossfade: Boolean
    ): CrossfadeResolveResult {
        // Every condition must hold: both settings, forceCrossfade, a next playable that differs
        // from the current one and is a crossfade-eligible PlayableHolder, and matching source
        // types.
        val smartCrossfadeActive = crossfadeEnabled
                && smartSwitchEnabled
                && forceCrossfade
                && nextPlayable != currentPlayable
                && nextPlayable is PlayableHolder
                && nextPlayable.crossfadeEligible
                && nextPlayable.sourceType == (currentPlayable as? PlayableHolder)?.sourceType

        return CrossfadeResolveResult(
            nextPlayable = nextPlayable,
            currentPlayable = currentPlayable,
            enabled = smartCrossfadeActive,
        )
    }
}
