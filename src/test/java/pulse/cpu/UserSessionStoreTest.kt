/*
 * Tests that UserSessionStore.runAction runs one action at a time. A new call cancels the running
 * action, returns its own result, and leaves no active job.
 */
package pulse.cpu

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class UserSessionStoreTest {
    /** An exclusive action cancels the one still running, and frees the slot once it is done. */
    @Test(timeout = 5000)
    fun aNewExclusiveActionCancelsTheRunningOne() = runBlocking {
        val store = UserSessionStore(22)
        val started = CompletableDeferred<Unit>()
        val first = launch { store.runAction { started.complete(Unit); awaitCancellation() } }
        // Waiting until the first action has started ensures that it holds the slot before the
        // second call, so the cancellation path really runs.
        started.await()

        assertEquals("second", store.runAction { "second" })
        first.join()
        assertTrue(first.isCancelled)
        assertNull(store.activeJob.get())
    }
}
