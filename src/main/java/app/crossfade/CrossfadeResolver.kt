package app.crossfade

import app.playable.Playable

/** Decides whether the switch from [current] to the next playable crossfades. */
interface CrossfadeResolver {
    fun resolve(current: Playable?, nextPlayable: Playable, force: Boolean): CrossfadeResolveResult
}
