package app.feed

import app.playable.PlaybackQueue

/** A feed's queue, as the playback registries (app.registry.ServiceFactory) tell it apart. */
interface FeedEntity : PlaybackQueue
