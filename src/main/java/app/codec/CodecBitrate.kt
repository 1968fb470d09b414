package app.codec

import app.playback2.AudioQuality

/** The quality and bitrate (kbps) a track is decoded in. */
data class CodecBitrate(val quality: AudioQuality, val bitrate: Int)
