package app.radio

/** What identifies an FM station's playback: the playable's inner id and the stream's id. */
data class FmRadioKey(val innerId: Any, val streamId: String)
