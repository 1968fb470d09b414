package app.radio

import android.net.Uri
import app.media.PlaybackMedia
import app.playback2.Playable
import app.playback2.StreamPlayable

/** What identifies an FM station's playback: the playable's inner id and the stream's id (and address). */
data class FmRadioKey(val innerId: Any, val streamId: String, val streamUri: Uri? = null) : PlaybackMedia {
    /** The station plays its stream. */
    override fun toPlayable(): Playable = if (streamUri != null) StreamPlayable(streamId, streamUri) else StreamPlayable(streamId)
}
