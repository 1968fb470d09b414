/*
 * Adapts a SmartSwapPlayerWrapper to the PlayerController interface by running each command as a
 * player action and then reporting it to the PlaybackSwapController's current state object. Most
 * commands run under one Mutex and read the content position before acting on the player, so the
 * repository hears where playback stood before the change. Speed and volume values arriving on the
 * repository's swap flow are kept as StateFlows by a scope on the events dispatcher. Separate
 * status and now-playing flows are written by applyStatus and updateDetails without taking the
 * lock.
 */
package playback4

import app.playable.PlaybackChangeKind
import app.playable.PlaybackSnapshot
import app.playable.PlaybackSpeed
import app.playable.PlaybackVolume
import app.playable.Prepare
import app.playable.StopReason
import app.playback.api.PlayerController
import app.playback.api.ReplayReason
import app.playback.core.PlaybackItemState
import app.playback.core.PlaybackSwapController
import app.playback.core.SessionStore
import app.playable.PlaybackEvent as PlayerEvent
import app.playback5.AwaitPlayerPosition
import app.playback5.AwaitPlayerState
import app.playback5.AwaitPlayerSwap
import app.playback5.ReadPlayerStateAction
import app.playback5.ReleaseContinuation
import app.playback5.SeekPlayerAction
import app.playback5.SetSpeedAction
import app.playback5.SetVolumeAction
import app.playback5.SmartSwapPlayerWrapper
import app.playback5.SmartSwapReplayJob
import app.playback5.StopPlayerAction
import app.concurrent.ThreadPools
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import parser.ArtistKeyParser
import app.playable.Playable
import kotlinx.coroutines.flow.MutableStateFlow
import model.Idle
import model.PlayerStatus
import model.StartMode

public class PlayerStateOwner(
    public val wrapper: SmartSwapPlayerWrapper,
    public val playerEvents: SharedFlow<PlayerEvent>,
    public val sessionStore: SessionStore,
    public val playbackRepository: PlaybackSwapController,
    eventsDispatcher: CoroutineDispatcher,
    public val timeProvider: ArtistKeyParser,
) : PlayerController {
    /**
     * Serializes the commands that change the player. Kotlin's Mutex is not reentrant, so code
     * inside withLock may call getContentPosition or getCurrentPosition, which take no lock, but
     * must not call another locking method such as loadMediaItem.
     */
    public val mutex: Mutex

    public val stateEvents: SharedFlow<PlaybackEventData>

    /**
     * Holds the latest speed seen on stateEvents, skipping consecutive repeats, and is
     * PlaybackSpeed.DEFAULT until the first event arrives.
     */
    public val positionState: StateFlow<PlaybackSpeed>

    /**
     * Holds the latest volume seen on stateEvents, skipping consecutive repeats, and starts at
     * PlaybackVolume.DEFAULT.
     */
    public val durationState: StateFlow<PlaybackVolume>

    /** The wrapper under the name the seek, suspend and unmute commands read it by. */
    public override val dataSource: SmartSwapPlayerWrapper
        get() = wrapper

    init {
        // SupervisorJob keeps a failure in one collector from cancelling the other, and
        // SharingStarted.Eagerly starts both collections at construction, so values are tracked
        // even before anyone subscribes.
        val playbackScope = CoroutineScope(SupervisorJob() + eventsDispatcher + CoroutineName(TAG))
        mutex = Mutex()
        stateEvents = playbackRepository.swapRequestsFlow
        positionState =
            stateEvents
                .map { it.speed }
                .distinctUntilChanged()
                .stateIn(
                    playbackScope,
                    SharingStarted.Eagerly,
                    PlaybackSpeed.DEFAULT,
                )
        durationState =
            stateEvents
                .map { it.volume }
                .distinctUntilChanged()
                .stateIn(playbackScope, SharingStarted.Eagerly, PlaybackVolume.DEFAULT)
    }

    /**
     * Runs the AwaitPlayerSwap action on the IO pool, casts its result to Long and floors it at 0.
     * getContentPosition uses this value as its upper bound.
     */
    override suspend fun getCurrentPosition(): Long = (withContext(ThreadPools.io(), AwaitPlayerSwap(wrapper.player)) as Long).coerceAtLeast(0)

    override suspend fun getDuration(): Long = (withContext(ThreadPools.io(), AwaitPlayerState(wrapper.player)) as Long).coerceAtLeast(0)

    override suspend fun stop(): Unit = mutex.withLock { sessionStore.stop() }

    override suspend fun setPlayWhenReady(playWhenReady: Boolean): Unit =
        mutex.withLock {
            // The position is read before the pause so pauseCoroutine receives the point playback
            // had reached.
            val playerPosition = getContentPosition()
            wrapper.pause()
            // NonCancellable lets pauseCoroutine finish even if the caller is cancelled after the
            // player has already paused.
            withContext(NonCancellable) {
                pauseCoroutine(playWhenReady, playerPosition)
            }
        }

    override suspend fun reset(): Unit =
        mutex.withLock {
            // The release runs to completion even if the caller is cancelled, and it still holds
            // the lock while it runs.
            withContext(NonCancellable) { externalReleaseCoroutine() }
        }

    override suspend fun getContentPosition(): Long {
        val currentPosition = withContext(ThreadPools.io(), AwaitPlayerPosition(wrapper.player)) as Long
        // Clamped to [0, getCurrentPosition()] when that bound is positive.
        val upperBound = getCurrentPosition()
        // For example, a raw position of 7000 with a bound of 5000 gives 5000, and a raw position
        // of -20 with a bound of 0 gives 0.
        return if (upperBound <= 0L) currentPosition.coerceAtLeast(0L) else currentPosition.coerceIn(0L, upperBound)
    }

    override suspend fun setSeekPosition(): Unit =
        mutex.withLock {
            val playerPosition = getContentPosition()
            withContext(ThreadPools.io(), ReleaseContinuation(wrapper.player))
            // Waits on the repository with the position that was read before the release action
            // ran.
            playbackRepository.waitForSwap(playerPosition)
        }

    override suspend fun seekTo(positionMs: Long): Unit =
        mutex.withLock {
            // The old position is captured before the seek so onQueueMoved gets both the old
            // position and the requested one.
            val playerPosition = getContentPosition()
            SeekPlayerAction(wrapper.player, positionMs)()
            playbackRepository.state.onQueueMoved(playerPosition, positionMs)
        }

    /**
     * This runs without the mutex, so it can interleave with commands that hold the lock.
     */
    override suspend fun setRepeatMode(playbackSpeed: PlaybackSpeed) {
        SetSpeedAction(wrapper.player, playbackSpeed)()
        playbackRepository.state.onSpeedChanged(playbackSpeed)
    }

    override suspend fun setShuffleMode(playbackVolume: PlaybackVolume) {
        SetVolumeAction(wrapper.player, playbackVolume)()
        // Reports the volume the player reads back after the change, not the one that was
        // requested.
        val currentState = ReadPlayerStateAction(wrapper.player)() as PlaybackVolume
        playbackRepository.state.onVolumeChanged(currentState)
    }

    override suspend fun setAudioAttributes(audioAttributes: StopReason): Long =
        mutex.withLock {
            val oldPosition = getContentPosition()
            StopPlayerAction(wrapper.player)()
            playbackRepository.waitForSwapWith(oldPosition, audioAttributes)
            // Returns the position from before the stop.
            oldPosition
        }

    override suspend fun pausePlayback(): Unit =
        mutex.withLock {
            val playerPosition = getContentPosition()
            // NonCancellable lets seekCoroutine complete with the captured position even if the
            // caller is cancelled.
            withContext(NonCancellable) { seekCoroutine(playerPosition) }
        }

    override suspend fun stopPlayback(): Unit =
        mutex.withLock {
            withContext(NonCancellable) { externalCloseCoroutine() }
        }

    override suspend fun loadMediaItem(
        mediaItem: PlaybackSnapshot,
        oldPosition: Long,
        shouldResume: Boolean,
        isForceUpdate: Boolean,
        loadFrom: PlaybackChangeKind,
    ): Unit =
        mutex.withLock {
            // The load comes first, so the position read next is the one after the load.
            wrapper.load(mediaItem, oldPosition, shouldResume, isForceUpdate)
            val repository = playbackRepository
            val contentPosition = getContentPosition()
            val attributes = PlaybackItemState(repository.commands, repository.events, mediaItem)
            // Replaces the repository's state object before Prepare is dispatched. Later reports
            // such as onSpeedChanged, onVolumeChanged and onReplay go to this new instance.
            repository.state = attributes
            val signalApiItem = attributes.snapshot()
            // Prepare carries the new item's snapshot, the position after the load and the kind of
            // change.
            attributes.dispatch(Prepare(signalApiItem, contentPosition, loadFrom))
        }

    override suspend fun setPlaybackParameters(playbackParameters: ReplayReason) {
        mutex.withLock {
            // The position is read before the replay so onReplay receives the pre-replay position.
            val oldPosition = getContentPosition()
            SmartSwapReplayJob(wrapper.player).replay()
            playbackRepository.state.onReplay(oldPosition, playbackParameters)
        }
    }

    /** The status the queue controller hears (PlaybackStateOwner forwards it there). */
    public val updates: MutableStateFlow<PlayerStatus> = MutableStateFlow(Idle)

    /** What the player shows as playing. */
    public val details: MutableStateFlow<Playable> = MutableStateFlow(Playable.NONE)

    /** Sets the status; returns where the player stands, where a resume starts. */
    public suspend fun applyStatus(status: PlayerStatus): Long {
        // The status is published before the position is read, and neither step takes the mutex.
        updates.value = status
        return getContentPosition()
    }

    /**
     * Returns the same clamped value as getContentPosition.
     */
    public suspend fun currentPosition(): Long = getContentPosition()

    /** Loads [playable] at [position]; a restart is a load marked as a reload. */
    public suspend fun prepare(playable: PlaybackSnapshot, position: Long, reason: PlaybackChangeKind, playWhenReady: Boolean, mode: StartMode): Unit =
        loadMediaItem(playable, position, playWhenReady, mode == StartMode.RESTART, reason)

    /**
     * Overwrites the value without the mutex. StateFlow emits only when the new value differs by
     * equals.
     */
    public fun updateDetails(playable: Playable) {
        details.value = playable
    }

    public companion object {
        /**
         * Names the coroutine scope created in init.
         */
        public val TAG: String = "SharedPlaybackCore:PlayerStateOwner"
    }
}
