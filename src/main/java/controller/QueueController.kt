package controller

import app.playable.PlaybackChangeKind
import app.playable.PlaybackSnapshot
import app.playback.core.PlaybackController
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import model.Idle
import model.Play
import model.PlaybackCommand
import model.PlayerStatus
import model.StartMode
import model.Stop

/**
 * The queue's side of playback: the commands it sends the player ([currentPosition], the name
 * PlaybackStateOwner reads them by), the player's status it hears back ([stateFlow]), and the
 * requests to apply the current track again ([refreshRequests]). It is the playback side the
 * queue-state owner prepares and resets as its current slot fills and empties.
 */
class QueueController : PlaybackController {
    // The latest command is kept for the player's collector, which subscribes on the player's thread.
    val currentPosition = MutableSharedFlow<PlaybackCommand>(replay = 1, extraBufferCapacity = 16)
    val refreshRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    // The latest item is kept for who follows it later (the session's state, its cover and rating).
    val queueEvents = MutableSharedFlow<PlaybackSnapshot>(replay = 1, extraBufferCapacity = 16)
    val stateFlow = MutableStateFlow<PlayerStatus>(Idle)
    val errorFlow = MutableSharedFlow<Throwable>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private var current: PlaybackSnapshot? = null
    private var playWhenReady = true

    /** A first queue is about to be swapped in: its items play once ready if [playWhenReady]. */
    override suspend fun prepare(playWhenReady: Boolean, secondary: Boolean) {
        if (!secondary) this.playWhenReady = playWhenReady
    }

    /** The current slot was left empty: the player stops. The pending slot has no player. */
    override suspend fun reset(secondary: Boolean) {
        if (!secondary) {
            current = null
            currentPosition.emit(Stop)
        }
    }

    /** The active queue's item: played from [position] when it is the item playing, else from its own. */
    suspend fun setPlayWhenReady(item: PlaybackSnapshot, position: Long) {
        val same = current == item
        current = item
        queueEvents.emit(item)
        currentPosition.emit(Play(item, StartMode.START, position.takeIf { same }, PlaybackChangeKind.PlayableChange, playWhenReady))
    }

    /** The queue moved to [item]: the player stops what it plays unless that is [item]. */
    suspend fun stop(item: PlaybackSnapshot) {
        if (current != null && current != item) {
            current = null
            currentPosition.emit(Stop)
        }
    }
}
