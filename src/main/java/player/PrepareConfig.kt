/*
 * Carries the video data and playback parameters for a prepare step and defines equality over
 * them. Two configs are equal when contentId and videoData match and the parameters agree on
 * autoPlay and startPosition. hashCode mixes the same four values, so it stays consistent with
 * equals.
 */
package player

import ru.yandex.video.data.PlaybackParameters
import ru.yandex.video.data.dto.VideoData

class PrepareConfig(
    val videoData: VideoData? = null,
    val playbackParameters: PlaybackParameters? = null
) {
    val contentId: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as PrepareConfig

        if (contentId != other.contentId) return false
        if (videoData != other.videoData) return false
        // Only these two fields of the parameters are compared, so configs that differ in any
        // other parameter still count as equal.
        if (playbackParameters?.autoPlay != other.playbackParameters?.autoPlay) return false
        if (playbackParameters?.startPosition != other.playbackParameters?.startPosition) return false

        return true
    }

    override fun hashCode(): Int {
        // A null value adds 0, and each later step multiplies by 31 before adding the next hash.
        var result = contentId?.hashCode() ?: 0
        result = 31 * result + (videoData?.hashCode() ?: 0)
        result = 31 * result + (playbackParameters?.autoPlay?.hashCode() ?: 0)
        result = 31 * result + (playbackParameters?.startPosition?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PrepareConfig(contentId=$contentId, videoData=$videoData, playbackParameters=$playbackParameters)"
    }
}
