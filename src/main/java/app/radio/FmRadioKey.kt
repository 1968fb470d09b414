package app.radio

import app.media.PlaybackMedia
import app.playback2.Playable
import app.playback2.StreamPlayable

/** What identifies an FM station's playback: the playable's inner id and the stream's id. */
data class FmRadioKey(val innerId: Any, val streamId: String) : PlaybackMedia {
    /** The station plays its stream. */
    override fun toPlayable(): Playable = StreamPlayable(streamId)
}
