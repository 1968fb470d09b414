package app.source

import app.playable.Identifiable
import app.playable.PlaybackQueue

// The entity and queue kinds the playback registries (app.registry.ServiceFactory) tell apart.

/** An album as a playable entity. */
interface AlbumSource : Identifiable

/** An artist's queue. */
interface ArtistSource : PlaybackQueue
