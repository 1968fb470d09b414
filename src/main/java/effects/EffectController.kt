package effects

import settings.EffectSettings

/** An audio effect that takes its settings and reports the state they leave it in. */
interface EffectController {
    suspend fun applySettings(settings: EffectSettings)

    fun currentState(): Any?
}
