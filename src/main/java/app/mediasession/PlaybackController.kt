package app.mediasession

import androidx.media3.session.SessionResult
import app.playable.InteractiveAction
import commands.CommandGroup
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withTimeoutOrNull
import playback.RepeatMode
import queue.ReadyGate
import queue.RepeatRule

/**
 * The media session's hold on the queue: [queueStore] runs the command groups the session submits,
 * [repeatState] is the repeat mode the session shows its controllers, and [idleState] is the result
 * a command answers with.
 */
class PlaybackController {
    @JvmField
    val queueStore = QueueCommands()

    @JvmField
    val repeatState = RepeatState()

    @JvmField
    var idleState = SessionResult(SessionResult.RESULT_SUCCESS)

    /** Runs each group's commands in order: a [RepeatRule] sets the queue's repeat mode, a [ReadyGate] opens. */
    class QueueCommands {
        val repeatMode = MutableStateFlow(RepeatMode.None)

        fun submit(group: CommandGroup, action: InteractiveAction) {
            for (command in group.commands) {
                when (command) {
                    is RepeatRule -> command.mode?.let { repeatMode.value = it }
                    is ReadyGate -> command.signal.complete(Unit)
                }
            }
        }
    }

    /** The repeat mode shown to the session's controllers; [fromUser] when a controller asked for it. */
    class RepeatState {
        val mode = MutableStateFlow<RepeatMode?>(RepeatMode.None)
        var fromUser = false

        fun setMode(mode: RepeatMode?, fromUser: Boolean) {
            this.fromUser = fromUser
            this.mode.value = mode
        }
    }

    companion object {
        /** How long a session command waits for the queue to reach its gate before it answers anyway. */
        const val GATE_TIMEOUT_MS = 5_000L

        suspend fun awaitWithTimeout(controller: PlaybackController, gate: ReadyGate) {
            withTimeoutOrNull(GATE_TIMEOUT_MS) { gate.signal.await() }
        }
    }
}
