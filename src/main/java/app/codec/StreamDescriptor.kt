package app.codec

import app.track.model.QualityLevel

/** A track's stream as the file-info response describes it. */
data class StreamDescriptor(val quality: QualityLevel, val codec: AudioCodec, val bitrate: Int, val key: String, val url: String, val gain: Boolean)
