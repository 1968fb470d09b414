/*
 * WaveQueueCommandExecutor fails for each command tried: a null command throws
 * NullPointerException, and an AwaitQueuePositionCommand throws ClassCastException.
 */
package app.queue

import app.command.AwaitQueuePositionCommand
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertThrows
import org.junit.Test

class WaveQueueCommandExecutorTest {

    @Test
    fun waveQueueStartFailsForEveryCommand() {
        val executor = WaveQueueCommandExecutor()
        assertThrows(NullPointerException::class.java) { runBlocking { executor(null, null) } }
        assertThrows(ClassCastException::class.java) { runBlocking { executor(AwaitQueuePositionCommand(1), null) } }
    }
}
