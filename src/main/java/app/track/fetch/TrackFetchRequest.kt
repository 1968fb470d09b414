/*
 * Describes a track to fetch: its storages, loudness data and audio resource kind. It also derives
 * the id used for playback, which gets a suffix for smart previews.
 */
package app.track.fetch

import app.audio.LoudnessNormalizationData
import app.track.model.AudioResourceType
import app.track.model.QualityLevel
import app.track.model.StorageLocation
import app.track.model.TrackId

class TrackFetchRequest(
    val trackId: TrackId,
    val availableStorages: List<StorageLocation>,
    val loudnessNormalizationData: LoudnessNormalizationData?,
    val audioResource: AudioResourceType,
) {
    val playbackTrackId = if (audioResource == AudioResourceType.SMART_PREVIEW) {
        // For example, track "abc" requested as SMART_PREVIEW plays as "abc_sm".
        TrackId("${trackId.value}_sm")
    } else {
        trackId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackFetchRequest) return false

        // playbackTrackId is left out because it derives from trackId and audioResource.
        if (trackId != other.trackId) return false
        if (availableStorages != other.availableStorages) return false
        if (loudnessNormalizationData != other.loudnessNormalizationData) return false
        return audioResource == other.audioResource
    }

    override fun hashCode(): Int {
        var result = trackId.value.hashCode()
        // QualityLevel.NORMAL and StorageLocation.EXTERNAL are the same for every instance, so
        // equal requests still get equal hashes.
        result = 31 * result + QualityLevel.NORMAL.hashCode()
        result = 31 * result + StorageLocation.EXTERNAL.hashCode()
        result = 31 * result + availableStorages.hashCode()
        result = 31 * result + (loudnessNormalizationData?.hashCode() ?: 0)
        result = 31 * result + audioResource.hashCode()
        return result
    }

    override fun toString(): String {
        // selectedQuality and selectedStorage always print those two fixed values, not fields of
        // the request.
        return "TrackFetchRequest(" +
            "trackId=$trackId, " +
            "selectedQuality=${QualityLevel.NORMAL}, " +
            "selectedStorage=${StorageLocation.EXTERNAL}, " +
            "availableStorages=$availableStorages, " +
            "loudnessNormalizationData=$loudnessNormalizationData, " +
            "audioResource=$audioResource" +
            ")"
    }
}
