package app.playback8

import app.playable.LoadState
import app.playable.NotPlayable
import app.playable.PlaybackSnapshot
import app.playable.PlayingState
import app.playable.QueueState
import app.playable.Ready
import app.playable.VolumeState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import model.Idle
import model.Resuming
import playback4.PlaybackStateOwner

/**
 * The queue state the session's cover and rating follow: not playable until the queue hands the
 * player an item, or once the player is stopped; else ready with that item, preparing until the
 * player resumes, muted at volume 0.
 */
internal val PlaybackStateOwner.queueState: Flow<QueueState>
    get() = combine(
        queueEvents.onStart<PlaybackSnapshot?> { emit(null) },
        player.updates,
        player.durationState,
    ) { snapshot, status, volume ->
        if (snapshot == null || status == Idle) {
            NotPlayable
        } else {
            Ready(
                snapshot,
                PlayingState.PlayWhenReady,
                if (status == Resuming) LoadState.Ready else LoadState.Preparing,
                if (volume.fraction == 0f) VolumeState.Muted else VolumeState.Unmuted,
            )
        }
    }

/** The snapshot's playable, as the meta loader reads it. */
internal fun PlaybackSnapshot.playable() = playable
