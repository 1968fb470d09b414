/*
 * A stateless converter that answers true for both content tracks and FM radio playables without
 * inspecting either.
 */
package playback2

import app.registry.Converter
import app.playable.Playable as ContentPlayable
import fmradio.FmRadioPlayable

internal object AlwaysAllowHandler : Converter {

    override fun fromTrack(playable: ContentPlayable): Boolean {
        return true
    }

    override fun fromEvent(playable: FmRadioPlayable): Boolean {
        return true
    }
}
