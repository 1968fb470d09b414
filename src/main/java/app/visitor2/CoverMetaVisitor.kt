package app.visitor2

import app.playable.Playable
import app.registry.Converter
import cover.CoverMeta
import fmradio.FmRadioPlayable

/** The cover of a playable: an FM station's image; a track carries none here. */
internal object CoverMetaVisitor : Converter {
    override fun fromTrack(track: Playable): Any = CoverMeta(null)

    override fun fromEvent(event: FmRadioPlayable): Any = CoverMeta(event.fmRadioStream.imageUrl)
}
