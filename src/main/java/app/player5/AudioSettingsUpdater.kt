/*
 * Applies each value emitted into the flow to the shared EffectsState, with kind choosing the
 * case: 0 stores a number as a float gain, 1 and 2 reapply gain on the processor (2 sets its
 * effect kind first), and any other kind stores a Boolean enabled flag.
 */
package app.player5

import kotlinx.coroutines.flow.FlowCollector
import app.audio.EffectKind
import app.audio.EffectType
import kotlin.time.Duration.Companion.seconds

class AudioSettingsUpdater(
    val owner: EffectsState,
    val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(arg: Any?) {
        when (kind) {
            0 -> {
                val value = (arg as Number).toFloat()
                owner.gain.value = value
            }
            1 -> {
                // The value is only cast, so anything other than an EffectType throws
                // ClassCastException.
                arg as EffectType
                val gain = owner.processor
                // The arguments evaluate to 1000 and 0 milliseconds.
                gain.applyGain(1.seconds.inWholeMilliseconds, 0.seconds.inWholeMilliseconds)
            }
            2 -> {
                val mode = arg as EffectKind
                val gain = owner.processor
                gain.effectKind = mode
                gain.applyGain(1.seconds.inWholeMilliseconds, 0.seconds.inWholeMilliseconds)
            }
            else -> {
                val enabled = arg as Boolean
                owner.enabledState.value = enabled
            }
        }
    }
}
