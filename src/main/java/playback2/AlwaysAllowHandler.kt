package playback2

import app.registry.Converter
import content.ContentPlayable
import fmradio.FmRadioPlayable

/**
 * Every playable kind is accepted, FM radio and content alike.
 */
internal object AlwaysAllowHandler : Converter<Boolean> {

    override fun fromTrack(playable: ContentPlayable): Boolean {
        return true
    }

    override fun fromEvent(playable: FmRadioPlayable): Boolean {
        return true
    }
}
