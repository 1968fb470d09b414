package starter

import app.media2.PlaybackStopper
import app.playable.InteractiveAction
import app.playback.core.MediaTargetProvider
import app.playback.core.PauseReason
import app.playback4.ActiveState
import app.playback4.PlaybackStep
import command.QueueCommand
import command.QueueStep
import fmradio.FmRadioStartRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import model.Idle
import playback3.DefaultSharedFmRadioPlaybackQueue
import playbackstate.CurrentQueueState
import playbackstate.PlaybackQueue
import playbackstate.PlayerSnapshot
import playbackstate.QueueSource
import player.StateOwner
import player.queue.FmRadioQueueState
import steps.LoadStep
import steps.PlayStep
import steps.ResetStep
import steps.ToggleStep
import tasks.StartTask

/**
 * The queue commands and taps of the station rows, run on the playback core the start's graph
 * binds ([PlaybackStopper]: the core and its state owner). A start command runs its steps in order:
 * a reset stops and clears the core's queues, a load swaps the station's queue into the current
 * slot (played once ready when the command has a play step), a play resumes the core (a session
 * paused before stays paused otherwise); the task hears the start or the error. A toggle step
 * pauses the playing core, or resumes a paused one.
 */
class CoreQueueCommands(private val stopper: PlaybackStopper) : QueueCommandDispatcher, QueueInteractions {

    override fun submit(command: QueueCommand, action: InteractiveAction) {
        stopper.scope.launch { run(command) }
    }

    suspend fun run(command: QueueCommand) {
        val task = command.task as StartTask
        val request = task.request as FmRadioStartRequest
        try {
            for (step in command.steps) {
                when (step) {
                    is ResetStep -> stopper.player.clear()
                    is LoadStep -> {
                        val queue = DefaultSharedFmRadioPlaybackQueue(request, request, MediaTargetProvider())
                        stopper.timer.repository.prepareAndPlay(queue, task.options, PlayStep in command.steps, QueueReady)
                    }
                    PlayStep -> stopper.player.seek(false)
                }
            }
            task.onStarted(request.analyticsValues.fromData.requestId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            task.onFailed(e)
        }
    }

    override fun perform(step: QueueStep, action: InteractiveAction) {
        if (step !is ToggleStep) return
        stopper.scope.launch {
            if (stopper.timer.player.sessionStore.pauseReason.value == null) pause() else play()
        }
    }

    /** Pauses the core (the toggle's pause; the media session's pause too). */
    suspend fun pause() {
        stopper.player.switchTo(PauseReason.PAUSE)
    }

    /** Resumes the paused core (the toggle's play; the media session's play too). */
    suspend fun play() {
        stopper.player.seek(false)
    }

    /** What runs on the station's queue once it is ready, before it takes the slot: nothing more. */
    private object QueueReady : PlaybackStep {
        override suspend fun execute(queue: FmRadioQueueState): Any = Unit
    }
}

/**
 * The player state the station rows follow, read from the playback core: the current queue (its
 * station and where it was made from) while it is active, and whether the core plays (a status
 * other than Idle, not paused).
 */
@OptIn(ExperimentalCoroutinesApi::class)
class CorePlayerState(stopper: PlaybackStopper, scope: CoroutineScope) : StateOwner {
    private val owner = stopper.timer

    override val state: StateFlow<PlayerSnapshot> =
        combine(
            owner.repository.available.flatMapLatest { queue -> queue?.queue ?: flowOf(null) },
            owner.stateFlow,
            owner.player.sessionStore.pauseReason,
        ) { queueState, status, pause ->
            val queue = (queueState as? ActiveState)?.state?.let { ActiveQueue(it) }
            PlayerSnapshot(queue?.let { CurrentQueueState(it) }, status != Idle && pause == null)
        }.stateIn(scope, SharingStarted.Eagerly, PlayerSnapshot(null, false))

    private class ActiveQueue(private val state: FmRadioQueueState) : PlaybackQueue {
        override fun currentPlayable() = state.current

        override fun source() = QueueSource(state.entity.contentId)
    }
}
