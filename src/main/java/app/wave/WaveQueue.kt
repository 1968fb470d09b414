package app.wave

import app.playable.PlaybackQueue

/** A wave's queue, as the playback registries (app.registry.ServiceFactory) tell it apart. */
interface WaveQueue : PlaybackQueue
