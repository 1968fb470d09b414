/*
 * Carries the resolved playables and whether smart crossfade is enabled for them.
 */
package app.crossfade

import app.playable.Playable

data class CrossfadeResolveResult(
    val nextPlayable: Playable,
    val currentPlayable: Playable?,
    val enabled: Boolean,
)
