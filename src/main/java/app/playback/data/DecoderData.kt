/*
 * Pairs optional video and audio Decoder values. Equality and hashing delegate to Decoder for each
 * side.
 */
package app.playback.data

class DecoderData(
    val videoDecoder: Decoder?,
    val audioDecoder: Decoder?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DecoderData
        if (videoDecoder != other.videoDecoder) return false
        if (audioDecoder != other.audioDecoder) return false
        return true
    }

    override fun hashCode(): Int {
        // An absent decoder counts as 0, so a DecoderData with both decoders null hashes to 0.
        var result = videoDecoder?.hashCode() ?: 0
        result = 31 * result + (audioDecoder?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "DecoderData(videoDecoder=$videoDecoder, audioDecoder=$audioDecoder)"
}
