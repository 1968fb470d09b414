/*
 * Checks that the held worker thread is already running and that the held worker handler uses that
 * thread's looper. It then checks that a posted task runs on the thread named "GlobalWorker".
 */
package app.concurrent

import android.os.HandlerThread
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConcurrentHolderTest {

    /** The app's worker handler (SessionCommandFactory 27/28) runs its posts on the started "GlobalWorker" thread. */
    @Test
    fun workerHandlerRunsOnTheStartedGlobalWorkerThread() {
        val thread: HandlerThread = ConcurrentHolder.workerThread.value
        assertTrue(thread.isAlive)
        assertSame(thread.looper, ConcurrentHolder.workerHandler.value.looper)
        // The array carries the thread name out of the posted lambda. The latch's await makes that
        // write visible here and bounds the wait at 5 s.
        val ranOn = arrayOfNulls<String>(1)
        val done = CountDownLatch(1)
        ConcurrentHolder.workerHandler.value.post { ranOn[0] = Thread.currentThread().name; done.countDown() }
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertEquals("GlobalWorker", ranOn[0])
    }
}
