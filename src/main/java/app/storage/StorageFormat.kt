package app.storage

/** How a track's data sits in storage. */
enum class StorageFormat { RAW }
