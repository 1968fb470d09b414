/*
 * Drives the gain processors from playback state: refresh enables them only when both shuffleMode
 * and skipSilence are true, then picks a gain and publishes it with the AudioProcessor type to
 * effectsState. Otherwise it disables gain and reports Disabled. Stop and release switch the
 * processors off, and every action is accepted.
 */
package app.audio.effects

import app.audio.EffectKind
import app.audio.EffectType
import app.audio.ProcessorType
import app.playback2.PlaybackThread as StateChecks
import app.player5.EffectsReporter
import app.player5.EffectsState
import audio.AudioEffectsUtils

class GainProcessorEffect(val gainProcessorsManager: GainProcessorsManager, effectsState: EffectsState, effectsReporter: EffectsReporter) :
    BaseEffect(effectsState, ProcessorType.AudioProcessor, effectsReporter) {
    private val processorName = AudioEffectsUtils.buildTag(this, "Processor")

    override fun refresh() {
        val state = volumeState ?: return
        val isGainEnabled = (state.shuffleMode.value as Boolean && state.skipSilence.value as Boolean)
        gainProcessorsManager.enabled = isGainEnabled
        if (isGainEnabled) {
            val storedGain = gainProcessorsManager.currentGain
            StateChecks.checkMainThread()
            val currentState = volumeState
            // Gain is NaN if volumeState is now null, defaultGain in loop mode, else the stored
            // volume. A NaN volume falls back to the previous gain, which is also written back:
            // NaN with stored gain 0.8 yields gain 0.8 and volume 0.8.
            gainProcessorsManager.currentGain = if (currentState == null) Float.NaN else if (currentState.loopMode.value as Boolean) defaultGain else
                ((currentState.volume.value as Float).takeUnless { it.isNaN() } ?: storedGain.apply {
                    currentState.volume.value = this
                })
            effectsState.gain.value = gainProcessorsManager.currentGain
            effectsState.type.value = EffectType.AudioProcessor
        } else
            disableGain().also {
                effectsState.type.value = EffectType.Disabled
            }
        refreshState()
        effectsState.kind.value = EffectKind.None
    }

    override fun onStop() {
        gainProcessorsManager.enabled = false
    }

    override val name: String
        get() = processorName

    override fun accepts(index: Int, action: ControlGrantedAction): Boolean {
        return true
    }

    override fun onRelease() {
        gainProcessorsManager.enabled = false
    }
}
