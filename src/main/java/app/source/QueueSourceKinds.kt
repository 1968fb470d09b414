package app.source

import app.playable.Identifiable
import app.playable.PlaybackQueue

// The queue and entity kinds the playback registries (app.registry.ServiceFactory) tell apart.

/** A playlist as a queue source. */
interface PlaylistSource

/** An album as a playable entity. */
interface AlbumSource : Identifiable

/** An artist's queue. */
interface ArtistSource : PlaybackQueue
