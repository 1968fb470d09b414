/*
 * Runs TaskRunner over two kinds of target. The first is a log writer, whose queue loop runs on a
 * thread of its own. The second is a session holder, which after the run has a job and a
 * registered callback that cancels work in that job.
 */
package app.concurrent

import filelog.LogWriter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.io.File
import java.util.concurrent.atomic.AtomicReference

class TaskRunnerTest {

    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun logWriterLoopWritesLinesRunsEntriesAndStopsOnOtherMessages() {
        val writer = LogWriter(File(tmp.root, "logs/primaryLogs"))
        val ranOn = AtomicReference<Thread>()
        writer.queue.put("first\n")
        writer.queue.put(Runnable { ranOn.set(Thread.currentThread()); writer.write("second\n") })
        // An Int is neither a line nor a runnable, so 42 ends the loop with IllegalStateException
        // once the first two entries are handled.
        writer.queue.put(42)
        val failure = AtomicReference<Throwable>()
        val loop = Thread { try { TaskRunner(4, writer).invoke() } catch (e: Throwable) { failure.set(e) } }
        loop.start()
        loop.join(5000)
        assertEquals("first\nsecond\n", writer.file.readText())
        // The runnable ran on the loop thread itself, not on another thread.
        assertSame(loop, ranOn.get())
        assertTrue(failure.get() is IllegalStateException)
        assertEquals("Invalid message 42", failure.get().message)
    }

    @Test
    fun aSessionsWorkIsCancelledByTheCallbackItRegisters() {
        val holder = SessionHolder(Dispatchers.Unconfined)
        TaskRunner(0, holder).invoke()
        val work = CoroutineScope(holder.job!!).launch { awaitCancellation() }
        assertFalse(work.isCancelled)
        holder.registry.callbacks.single().invoke()
        assertTrue(work.isCancelled)
    }
}
