package cachemodel

import app.codec.Codec
import app.track.model.QualityLevel
import app.track.model.StorageLocation
import app.track.model.TrackId
import storage.ContainerPath

/**
 * A track's file in a user's cache: one per track, quality and storage. The loudness values, the
 * codec and the real quality are null when unknown.
 */
data class CachedTrack(
    val trackId: TrackId,
    val quality: QualityLevel,
    val storage: StorageLocation,
    val cacheType: CacheType,
    val container: ContainerPath,
    val addedTimestamp: Long,
    val uri: String?,
    val gain: Boolean?,
    val truePeakDb: Float?,
    val integratedLoudnessDb: Float?,
    val codec: Codec?,
    val bitrate: Int,
    val realQuality: QualityLevel?,
)
