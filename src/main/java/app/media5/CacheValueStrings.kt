package app.media5

import app.track.model.QualityLevel
import app.track.model.StorageLocation
import storage.ContainerPath

// The track cache's column values, called as plain functions by TrackCacheDao.

fun containerToString(container: ContainerPath): String = container.containerToString()

fun qualityToString(quality: QualityLevel): String = quality.qualityToString()

fun storageToString(storage: StorageLocation): String = storage.storageToString()
