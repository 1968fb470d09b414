/*
 * Checks the single FileLogTree that the started application plants in Timber. Each line in its
 * file holds a timestamp, the process id and the calling thread's id, then the level, tag and
 * message. A logged exception also adds its stack trace.
 */
package app.logging

import android.os.Process
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class FileLogTreeTest {

    @Test
    fun theStartedAppWritesEachLogLineToItsFileWithTheCallersThread() {
        val file = Timber.forest().filterIsInstance<FileLogTree>().single().fileLog.file
        Timber.tag("Net").w("timeout")
        Timber.e(IllegalStateException("boom"))
        // Waits up to five seconds for the error line to reach the file before reading it.
        val deadline = System.currentTimeMillis() + 5000
        while (!(file.exists() && file.readText().contains("boom")) && System.currentTimeMillis() < deadline) Thread.sleep(10)
        val text = file.readText()
        // The first token must contain a T, as a date-time does, and the id must be the test
        // thread's.
        val head = "^\\S+T\\S+ ${Process.myPid()} ${Thread.currentThread().id} "
        assertTrue(text, Regex(head + "W Net timeout$", RegexOption.MULTILINE).containsMatchIn(text))
        assertTrue(text, Regex(head + "E nonetag java.lang.IllegalStateException: boom$", RegexOption.MULTILINE).containsMatchIn(text))
        assertTrue(text, text.contains("at app.logging.FileLogTreeTest"))
    }
}
