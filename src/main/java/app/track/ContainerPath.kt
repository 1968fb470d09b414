package app.track

/** How a stored track's file is laid out: storage.ContainerPath. */
typealias ContainerPath = storage.ContainerPath
