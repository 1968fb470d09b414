package app.audio.effects

import java.util.concurrent.ConcurrentHashMap
import kotlin.properties.ReadWriteProperty

/**
 * The loudness gain shared by every player's [ScalingAudioProcessor]: each registered processor
 * is re-applied whenever [enabled] or [currentGain] changes.
 */
class GainProcessorsManager {

    /** The processors in use, by the audio session of the player that runs each. */
    val processors: MutableMap<Int, ScalingAudioProcessor> = ConcurrentHashMap()

    @Suppress("UNCHECKED_CAST")
    var enabled: Boolean by GainPropertyObserver(this, 0) as ReadWriteProperty<Any?, Boolean>

    /** The linear gain: 1 leaves the samples as they are. */
    @Suppress("UNCHECKED_CAST")
    var currentGain: Float by GainPropertyObserver(this, 1) as ReadWriteProperty<Any?, Float>

    fun applyGain(processor: ScalingAudioProcessor) {
        processor.enabled = enabled
        processor.gain = currentGain.toDouble()
    }
}
