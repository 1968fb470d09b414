package app.features

import app.playable.Playable
import app.registry.Converter
import fmradio.FmRadioPlayable

/**
 * What the media session may offer for a playable: a track can be liked and disliked, an FM
 * station can not.
 */
enum class PlayableFeature : Converter {
    LIKE_SUPPORT,
    DISLIKE_SUPPORT;

    override fun fromTrack(track: Playable): Any = true

    override fun fromEvent(event: FmRadioPlayable): Any = false
}
