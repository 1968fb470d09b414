/*
 * Holds the content id, stream and analytics values used to start FM radio playback as a queue
 * descriptor, with equality over all three.
 */
package fmradio

import app.playable.AnalyticsValues

class FmRadioStartRequest(
    val contentId: FmRadioContentId,
    val stream: FmRadioStream,
    val analyticsValues: AnalyticsValues
) : app.state.QueueDescriptor {
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is FmRadioStartRequest -> false
        contentId != other.contentId -> false
        stream != other.stream -> false
        analyticsValues != other.analyticsValues -> false
        else -> true
    }

    override fun hashCode(): Int {
        var i = contentId.contentId.hashCode()
        val streamId = stream.hashCode()
        // This matches the usual 31-based chain: hashes 1, 2 and 3 give (2 + 1*31)*31 + 3 = 1026.
        i = (streamId + (i * 31)) * 31
        return analyticsValues.hashCode() + i
    }

    override fun toString() = "FmRadioStartRequest(contentId=$contentId, stream=$stream, " +
            "analyticsValues=$analyticsValues)"
}
