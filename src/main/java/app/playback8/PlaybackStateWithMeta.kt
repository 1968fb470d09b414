/*
 * Bundles one full playback state: the queue snapshot, playing and load states, the cached media
 * metadata and the rating.
 */
package app.playback8

import app.metadata.CachedMediaMetadata
import app.playable.LoadState
import app.playable.PlaybackSnapshot
import app.playable.PlayingState

data class PlaybackStateWithMeta(
    val queueState: PlaybackSnapshot,
    val playingState: PlayingState,
    val playerState: LoadState,
    val cachedMediaMetadata: CachedMediaMetadata,
    val rating: Media3Rating,
) : PlaybackState2
