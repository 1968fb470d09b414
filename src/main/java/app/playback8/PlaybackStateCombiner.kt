package app.playback8

import app.metadata.CachedMediaMetadata
import app.playable.PlaybackSnapshot
import app.playable.Ready

/** Joins the ready queue state with the latest cover metadata and rating into one snapshot. */
class PlaybackStateCombiner(
    private val playback: PlaybackSnapshot,
    private val ready: Ready,
) : suspend (CachedMediaMetadata, Media3Rating) -> PlaybackState2 {
    override suspend fun invoke(metadata: CachedMediaMetadata, rating: Media3Rating): PlaybackState2 =
        PlaybackStateWithMeta(playback, ready.playingState, ready.playerState, metadata, rating)
}
