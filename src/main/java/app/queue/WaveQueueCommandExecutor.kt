/*
 * Runs a queue command, but every call ends in an exception. A non-null command throws
 * ClassCastException before anything is logged, and a null one logs a start message and then
 * throws NullPointerException.
 */
package app.queue

import app.playback4.ServiceException
import app.state.QueueDescriptor
import app.protocol.Command
import executors.CommandExecutor
import logging.Logger

class WaveQueueCommandExecutor : CommandExecutor {

    override suspend operator fun invoke(command: Command?, queueDescriptor: QueueDescriptor?) {
        // Only a null command can be handled here
        if (command != null) {
            throw ClassCastException()
        }
        execute()
    }

    /**
     * Whether or not the catch applies, this method exits with a NullPointerException.
     */
    private suspend fun execute() {
        Logger.log(3, TAG, "Starting queue with null", null)
        try {
            // Starting with a null queue always fails
            throw NullPointerException()
        } catch (exception: ServiceException) {
            Logger.log(6, TAG, "execute thrown an exception", exception)
            throw NullPointerException()
        }
    }

    private companion object {
        const val TAG = "StartWaveQueueCommandsExecutor"
    }
}
