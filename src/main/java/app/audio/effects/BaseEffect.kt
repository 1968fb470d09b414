package app.audio.effects

import app.audio.EffectKind
import app.audio.EffectType
import app.audio.ProcessorType
import app.player5.EffectsReporter
import app.player5.EffectsState
import app.player5.VolumeState

/**
 * One audio effect the [EffectsController] drives: it applies the player's [volumeState] to its
 * processor on [refresh] and publishes what it does in [effectsState].
 */
abstract class BaseEffect(
    @JvmField val effectsState: EffectsState,
    @JvmField val processorType: ProcessorType,
    @JvmField val reporter: EffectsReporter,
) {
    /** The player's volume state, handed on by the controller; null until it has one. */
    @JvmField
    var volumeState: VolumeState? = null

    /** The gain used while the state asks for the default: the processor's neutral 1. */
    val defaultGain = 1f

    abstract val name: String

    abstract fun refresh()

    abstract fun onStop()

    /** Takes the effect onto audio session [index]; [action] hears when control is granted or lost. */
    abstract fun accepts(index: Int, action: ControlGrantedAction): Boolean

    abstract fun onRelease()

    fun disableGain() {
        effectsState.gain.value = Float.NaN
    }

    /** Reports the effect's state as it now stands. */
    fun refreshState() {
        reporter.report(this)
    }

    fun resetState() {
        effectsState.gain.value = Float.NaN
        effectsState.type.value = EffectType.None
        effectsState.kind.value = EffectKind.None
    }
}
