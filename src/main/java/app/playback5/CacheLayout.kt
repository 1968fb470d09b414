package app.playback5

import app.storage.StorageLocation
import java.io.File

/** Where the track caches live: the current user's id, and each user's cache directory per storage. */
interface CacheLayout {
    fun userId(): String

    fun fileFor(storage: StorageLocation, userId: String): File
}
