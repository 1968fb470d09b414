/*
 * Runs SessionAcquirer against a real TokenStore in two phases within one coroutine. First, a
 * session pending in the store is moved into the acquirer; the store drops it, marks itself
 * SessionConsumed and its refresh job is no longer active. Then, while a new active refreshJob is
 * in place, acquireSession suspends until store.release(null) and afterwards takes nothing,
 * leaving the new pending session in the store.
 */
package network

import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import services.Clock
import session.PendingSession
import session.SessionConsumed
import session.TokenStore

class SessionAcquirerTest {

    @Test
    fun takesARefreshedSessionOnceAndWaitsOutARunningHandOver() = runBlocking {
        val store = TokenStore()
        val acquirer = SessionAcquirer(store, object : Clock {})
        val session = PendingSession("t")
        store.pending.set(session)
        acquirer.acquireSession { it }
        assertSame(session, acquirer.pendingSession.get())
        assertNull(store.pending.get())
        assertSame(SessionConsumed, store.state.value)
        assertFalse(store.refreshJob.isActive)

        // While a hand-over runs, the caller waits for it and takes nothing.
        acquirer.pendingSession.set(null)
        // A fresh, uncompleted Job is what makes acquireSession wait in the second phase.
        store.refreshJob = Job()
        store.pending.set(PendingSession("u"))
        val waiting = async { acquirer.acquireSession { it } }
        // runBlocking has one thread, so yield lets the async call start and reach its wait before
        // isCompleted is checked.
        yield()
        assertFalse(waiting.isCompleted)
        store.release(null)
        waiting.await()
        assertNull(acquirer.pendingSession.get())
        // The pending "u" stays in the store because the waiting caller took nothing.
        assertNotNull(store.pending.get())
    }
}
