package cachedb

import app.codec.Codec
import app.track.model.QualityLevel
import app.track.model.StorageLocation
import app.track.model.TrackId
import cachemodel.CacheType
import storage.ContainerPath

/** A row of a user's `tracks_cache` table, its columns in table order. */
data class TrackCacheEntity(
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
