package app.track.model

/** Where a track's file is stored. */
enum class StorageLocation { EXTERNAL, SDCARD }
