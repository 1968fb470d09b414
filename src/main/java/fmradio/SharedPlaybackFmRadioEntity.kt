/*
 * Identifies an FM radio item in shared playback by its content id together with the analytics
 * data it came from. getId exposes only the content id, but equality and hashing include both
 * fields.
 */
package fmradio

import analytics.AnalyticsData
import app.playable.ContentId
import app.playable.Identifiable

class SharedPlaybackFmRadioEntity(val contentId: FmRadioContentId, val sourceData: AnalyticsData) :
    Identifiable {
    override fun getId(): ContentId = this.contentId

    override fun equals(other: Any?) = when {
        this === other -> true
        other !is SharedPlaybackFmRadioEntity -> false
        contentId != other.contentId -> false
        sourceData != other.sourceData -> false
        else -> true
    }

    override fun hashCode(): Int {
        var result = contentId.contentId.hashCode()
        result = 31 * result + sourceData.hashCode()
        return result
    }

    override fun toString(): String {
        return "SharedPlaybackFmRadioEntity(id=$contentId, fromData=$sourceData)"
    }
}
