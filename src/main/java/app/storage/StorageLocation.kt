package app.storage

/** Where a user's track cache lives: the app's own storage or the SD card. */
typealias StorageLocation = app.track.model.StorageLocation
