/*
 * Keeps the playback queue state for a player. It exposes the registry's current and pending queue
 * views and derives queueState, which follows the registry's active item only while the playback
 * state is active and is null otherwise. prepareAndPlay, publishQueue and releaseQueue run a swap,
 * stop or drain job, then take the registry's listenersB lock to find out whether a queue slot
 * ended up empty. If one did, they reset the controller for that slot. After a reset of the
 * current slot, a null on eventFlow clears the active item that queueState follows.
 */
package playback4

import kotlinx.coroutines.Dispatchers as BackgroundDispatchers
import app.coroutine.launchIn
import app.playable.IdleQueueItem
import app.playback.core.PlaybackController
import app.playback.core.PlaybackMode
import app.playback.core.QueueDrainJob
import app.playback.core.QueueRegistry
import app.playback.core.QueueSwapJob
import app.playback.core.StopQueueJob
import app.playback4.PlaybackQueue
import app.playback4.PlaybackState
import app.playback4.PlaybackStep
import app.playback4.isActive
import fmradio.QueueStartInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import playback3.DefaultSharedFmRadioPlaybackQueue

@OptIn(ExperimentalCoroutinesApi::class)
class PlaybackQueueStateOwner(
    val playbackHolder: QueueRegistry,
    val controller: PlaybackController,
    playbackState: StateFlow<PlaybackState>,
    eventsDispatcher: CoroutineDispatcher
) {

    /**
     * SupervisorJob stops a failing child from cancelling its siblings. Nothing in this class
     * cancels the scope, so the eagerly shared flows stay collected for the owner's whole
     * lifetime.
     */
    private val scope: CoroutineScope = CoroutineScope(
        SupervisorJob() + eventsDispatcher + CoroutineName(TAG)
    )

    val currentState = playbackHolder.currentQueueView
    val pendingState = playbackHolder.pendingQueueView
    /** The current (primary) queue's slot, as the player's commands read it. */
    val primaryState = currentState
    /** The current FM queue, as the player's commands follow it. */
    @Suppress("UNCHECKED_CAST")
    val available = currentState as StateFlow<DefaultSharedFmRadioPlaybackQueue?>

    // Emitting null re-triggers the active item flow
    val eventFlow = MutableSharedFlow<Nothing?>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val queueState = run {
        // In the merge, a null from eventFlow replaces the registry's item until the registry
        // emits again. Eager sharing starts collecting at construction, with null as the first
        // value.
        val activeItem = merge(
            playbackHolder.activeItemView,
            eventFlow
        ).stateIn(scope, SharingStarted.Eagerly, null)

        // Example: when playback goes from inactive to active, flatMapLatest switches to
        // activeItem and at once emits its current value. Going back to inactive cancels that
        // inner flow and emits null. distinctUntilChanged keeps repeated active states from
        // restarting the inner flow. IdleQueueItem shows only until the first upstream value
        // arrives.
        playbackState
            .map { it.isActive }
            .distinctUntilChanged()
            .flatMapLatest { active -> if (active) activeItem else flowOf(null) }
            .stateIn(scope, SharingStarted.Eagerly, IdleQueueItem)
    }

    init {
        launchIn(queueState, scope) { }
    }

    // Notifies when there is no current queue or the current queue equals the given state
    suspend fun updateIfDifferent(
        state: PlaybackState
    ) {
        // The lock gives a view of the current slot that matches the other methods, which check
        // and reset under the same lock.
        playbackHolder.listenersB.withLock {
            val previousState = playbackHolder.currentQueue.value
            if (previousState == null || previousState == state) {
                eventFlow.tryEmit(null)
            }
        }
    }

    suspend fun prepareAndPlay(
        queue: DefaultSharedFmRadioPlaybackQueue,
        startInfo: QueueStartInfo,
        allowToPlay: Boolean,
        deferred: PlaybackStep
    ) {
        try {
            playbackHolder.listenersB.withLock {
                // The controller is prepared only when no current queue exists. A swap onto an
                // already set queue leaves the controller as it is.
                if (playbackHolder.currentQueue.value == null) {
                    controller.prepare(allowToPlay, false)
                }
            }
            // QueueSwapJob runs on IO outside listenersB, so the check before it and the check after
            // it are separate lock sections.
            withContext(BackgroundDispatchers.IO) {
                QueueSwapJob(
                    playbackHolder,
                    false,
                    queue,
                    startInfo,
                    allowToPlay,
                    deferred
                ).run()
            }
        } finally {
            // Reset the controller if no queue ended up being set
            // The finally block also runs on cancellation or when QueueSwapJob throws.
            // NonCancellable lets the lock and the reset finish even if the caller was cancelled.
            withContext(NonCancellable) {
                playbackHolder.listenersB.withLock {
                    if (playbackHolder.currentQueue.value == null) {
                        controller.reset(false)
                    }
                }
            }
        }
    }

    /**
     * The mode returned by stop tells which slot was stopped: Secondary means the pending slot,
     * and any other mode means the current slot.
     */
    suspend fun publishQueue(
        startInfo: PlaybackQueue
    ) {
        // If StopQueueJob returns null, the method returns without resetting anything.
        withContext(NonCancellable) {
            val mode = withContext(BackgroundDispatchers.IO) {
                StopQueueJob(playbackHolder, startInfo).stop()
            } ?: return@withContext

            val stoppedPending = mode == PlaybackMode.Secondary

            playbackHolder.listenersB.withLock {
                val currentState = if (stoppedPending) {
                    playbackHolder.pendingQueue.value
                } else {
                    playbackHolder.currentQueue.value
                }

                val previousState = currentState
                // The reset runs only when the stopped slot is now empty. Only an emptied current
                // slot also emits on eventFlow, because that is the slot whose active item
                // queueState follows.
                if (previousState == null) {
                    controller.reset(stoppedPending)

                    if (!stoppedPending) {
                        eventFlow.tryEmit(null)
                    }
                }
            }
        }
    }

    /**
     * Only the drain runs NonCancellable. The two lock sections after it are ordinary suspending
     * calls and stay cancellable.
     */
    suspend fun releaseQueue() {
        withContext(NonCancellable) {
            QueueDrainJob(playbackHolder).run()
        }

        // Each slot is checked in its own lock section. An empty current slot resets with false
        // and clears the active item.
        playbackHolder.listenersB.withLock {
            val state = playbackHolder.currentQueue.value
            if (state == null) {
                controller.reset(false)
                eventFlow.tryEmit(null)
            }
        }
        // An empty pending slot resets with true and does not emit on eventFlow.
        playbackHolder.listenersB.withLock {
            val state = playbackHolder.pendingQueue.value
            if (state == null) {
                controller.reset(true)
            }
        }
    }

    companion object {
        const val TAG = "SharedPlaybackCore:" + "PlaybackQueueStateOwner"
    }
}
