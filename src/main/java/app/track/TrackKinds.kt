package app.track

import app.playable.Identifiable
import app.playable.PlaybackQueue

// The track kinds the playback registries (app.registry.ServiceFactory) tell apart.

interface TrackEntity : Identifiable

interface TrackListEntity : Identifiable

interface TrackBatchEntity : Identifiable

/** A track collection's queue. */
interface TrackCollectionEntity : PlaybackQueue
