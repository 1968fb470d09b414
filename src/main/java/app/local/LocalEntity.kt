package app.local

import app.playable.PlaybackQueue

/** A queue of local tracks, as the playback registries (app.registry.ServiceFactory) tell it apart. */
interface LocalEntity : PlaybackQueue
