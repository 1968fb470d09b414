package app.tracking2

import app.playback.data.Decoder

/** The decoders a player is tracked with: the video one first, then the audio one. */
interface TrackingData {
    fun primary(): Decoder?

    fun secondary(): Decoder?
}
