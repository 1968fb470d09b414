package executors

import app.protocol.Command
import app.state.QueueDescriptor

/** Runs one queue command, or starts the queue that the descriptor names when there is none. */
interface CommandExecutor {
    suspend operator fun invoke(command: Command?, queueDescriptor: QueueDescriptor?)
}
