/*
 * An effect of ProcessorType.None whose only work is resetting state: refresh and every accepts
 * call reset it, and accepts always returns true. Stop and release do nothing.
 */
package app.audio.effects

import app.audio.ProcessorType
import app.player5.EffectsReporter
import app.player5.EffectsState
import audio.AudioEffectsUtils

class NoneEffect(effectsState: EffectsState, effectsReporter: EffectsReporter) :
    BaseEffect(effectsState, ProcessorType.None, effectsReporter) {
    private val tag = AudioEffectsUtils.buildTag(this, "None")
    override fun refresh() {
        resetState()
    }

    override fun onStop() {

    }

    override val name: String
        get() = tag

    override fun accepts(index: Int, action: ControlGrantedAction): Boolean {
        resetState()
        return true
    }

    override fun onRelease() {

    }
}
