package app.player5

import app.analytics.EventReporter
import app.audio.effects.BaseEffect

/** Reports the audio effects' state, and an effect's lost control of an audio session, as "AudioEffects" events. */
class EffectsReporter(private val events: EventReporter) {

    fun report(effect: BaseEffect) {
        val state = effect.effectsState
        events.logEvent("AudioEffects", mapOf("processor" to effect.processorType.code, "type" to state.type.value.name, "gain" to state.gain.value))
    }

    /** Effect [effect] lost control of audio session [index]. */
    fun a(index: Int, effect: BaseEffect) {
        events.logEvent("AudioEffects", mapOf("processor" to effect.processorType.code, "control_lost" to index))
    }
}
