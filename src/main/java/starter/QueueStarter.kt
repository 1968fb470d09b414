package starter

import app.playable.InteractiveAction
import command.QueueCommand
import command.QueueStep
import fmradio.FmRadioStream
import kotlinx.coroutines.CoroutineScope
import player.PlayerHolder

fun interface QueueInteractions {
    fun perform(step: QueueStep, action: InteractiveAction)

    /** A player screen's tap, run as the step it stands for. */
    fun track(step: QueueStep, action: InteractiveAction) = perform(step, action)
}

fun interface QueueCommandDispatcher {
    fun submit(command: QueueCommand, action: InteractiveAction)
}

/** Starts queues: prepares a stream in its scope, then hands commands and taps to the player. */
class QueueStarter(
    val playerHolder: Lazy<PlayerHolder>,
    val interactions: Lazy<QueueInteractions>,
    val commands: Lazy<QueueCommandDispatcher>,
    val scope: CoroutineScope,
    private val preparer: suspend (FmRadioStream) -> Unit,
) {
    suspend fun prepare(stream: FmRadioStream) = preparer(stream)
}
