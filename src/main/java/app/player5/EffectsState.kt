package app.player5

import androidx.media3.exoplayer.analytics.AnalyticsListener
import app.audio.EffectKind
import app.audio.EffectType
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The audio effects' state for a player session; enabledState says whether effects are on and
 * audioSessionId follows the player's audio session, which the effects attach to.
 */
class EffectsState() : AnalyticsListener {
    val enabledState = MutableStateFlow(false)
    val audioSessionId = MutableStateFlow(0)
    var playerDi: ConfigFlag? = null

    /** What the audio effect applies: its gain (NaN when none), its type and kind. */
    val gain = MutableStateFlow(Float.NaN)
    val type = MutableStateFlow(EffectType.None)
    val kind = MutableStateFlow(EffectKind.None)

    /** The loudness normaliser whose target gain the effect's type and kind re-apply (AudioSettingsUpdater). */
    val processor = GainController()

    constructor(playerDi: ConfigFlag, audioSessionId: Int) : this() {
        this.playerDi = playerDi
        this.audioSessionId.value = audioSessionId
    }

    override fun onAudioSessionIdChanged(eventTime: AnalyticsListener.EventTime, audioSessionId: Int) {
        this.audioSessionId.value = audioSessionId
    }
}
