package app.cache

import app.playable.PlaybackQueue

/** A queue of cached tracks, as the playback registries (app.registry.ServiceFactory) tell it apart. */
interface CachedEntity : PlaybackQueue
