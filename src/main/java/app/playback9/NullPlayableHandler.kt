/*
 * Converter that returns null for every input, both local tracks and FM radio events.
 */
package app.playback9

import app.registry.Converter
import app.playable.Playable as LocalPlayable
import fmradio.FmRadioPlayable

object NullPlayableHandler : Converter {
    override fun fromTrack(playable: LocalPlayable): Any? {
        playable.javaClass
        return null
    }

    override fun fromEvent(playable: FmRadioPlayable): Any? {
        return null
    }
}
