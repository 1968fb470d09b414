package app.audio.effects

import app.player5.EffectsReporter
import app.player5.VolumeState
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Drives the audio effect [b] of a player: [ControlGrantedAction] tells it when the effect gains or
 * loses control of the audio session, and [ControlStateAction] when the player's volume state
 * changes, so the effect is refreshed ([h]) or stopped ([j]); a lost control is reported to [c].
 */
class EffectsController(@JvmField val b: BaseEffect, @JvmField val c: EffectsReporter) {
    /** Whether the effect holds control of its audio session. */
    @JvmField
    val f = MutableStateFlow(false)

    /** The player's volume state, which the effect applies; null until the player has one. */
    @JvmField
    var g: VolumeState? = null

    /** The log tag: the effect's name. */
    fun k(): String = b.name

    /** Applies the current volume state through the effect. */
    fun h() {
        b.volumeState = g
        b.refresh()
    }

    /** Stops the effect's processing. */
    fun j() {
        b.onStop()
    }
}
