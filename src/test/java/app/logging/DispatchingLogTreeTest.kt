/*
 * Checks the lines DispatchingLogTree adds to Crashlytics' log list, read as "pid tid level tag
 * message". A call on the main thread is logged from another thread, while a call from a
 * background thread keeps that thread's id.
 */
package app.logging

import android.os.Process
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DispatchingLogTreeTest {

    private val logs = FirebaseCrashlytics.getInstance().logs

    /**
     * Polls for up to five seconds until the list holds count lines, then drops the last line's
     * text up to its first space. Both reads lock the list because lines are added from another
     * thread.
     */
    private fun lastLine(count: Int): String {
        val deadline = System.currentTimeMillis() + 5000
        while (synchronized(logs) { logs.size } < count && System.currentTimeMillis() < deadline) Thread.sleep(10)
        return synchronized(logs) { logs.last() }.substringAfter(' ')
    }

    @Test
    fun mainThreadCallsReachCrashlyticsFromTheBackground() {
        val before = logs.size
        DispatchingLogTree().w("Net timeout")
        val line = lastLine(before + 1)
        val (pid, tid, rest) = line.split(' ', limit = 3)
        assertEquals(Process.myPid().toString(), pid)
        // The thread id differs from the test thread's, which shows that the work left the main
        // thread.
        assertTrue(tid.toLong() != Thread.currentThread().id)
        assertEquals("W nonetag Net timeout", rest)
    }

    @Test
    fun backgroundCallsAreFormattedInPlace() {
        val tree = DispatchingLogTree()
        val before = logs.size
        var thread = Thread { tree.log(Log.ASSERT, "boom") }
        thread.start(); thread.join()
        assertEquals("${Process.myPid()} ${thread.id} A nonetag boom", lastLine(before + 1))
        thread = Thread { tree.log(42, "odd") }
        thread.start(); thread.join()
        // A priority with no known letter, such as 42, is written as UNKNOWN.
        assertEquals("${Process.myPid()} ${thread.id} UNKNOWN nonetag odd", lastLine(before + 2))
    }
}
