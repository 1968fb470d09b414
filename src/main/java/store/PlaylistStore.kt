package store

/** One of the host app's stores, which the music integration draws from its graph (LazyDependencies). */
interface PlaylistStore
