package app.playback8

import app.playable.LoadState
import app.playable.NotPlayable
import app.playable.PlaybackEvent
import app.playable.PlaybackSnapshot
import app.playable.PlayerState2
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
 * player an item, or once the player is stopped; else ready with that item, to play unless the core
 * is paused, loading as the engine's last event says (before one, preparing until the player
 * resumes), muted at volume 0.
 */
internal val PlaybackStateOwner.queueState: Flow<QueueState>
    get() = combine(
        queueEvents.onStart<PlaybackSnapshot?> { emit(null) },
        player.updates,
        player.durationState,
        player.playerEvents.onStart<PlaybackEvent?> { emit(null) },
        player.sessionStore.pauseReason,
    ) { snapshot, status, volume, event, pause ->
        if (snapshot == null || status == Idle) {
            NotPlayable
        } else {
            Ready(
                snapshot,
                if (pause == null) PlayingState.PlayWhenReady else PlayingState.NotPlaying,
                when (event?.state) {
                    null -> if (status == Resuming) LoadState.Ready else LoadState.Preparing
                    PlayerState2.PREPARING -> LoadState.Preparing
                    PlayerState2.BUFFERING -> LoadState.Buffering
                    PlayerState2.READY -> LoadState.Ready
                    else -> LoadState.Idle
                },
                if (volume.fraction == 0f) VolumeState.Muted else VolumeState.Unmuted,
            )
        }
    }

/** The snapshot's playable, as the meta loader reads it. */
internal fun PlaybackSnapshot.playable() = playable
