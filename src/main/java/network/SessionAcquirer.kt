/*
 * Moves the session left by a finished token refresh from the token store into this object's
 * pendingSession. Under the store's lock it classifies the store as holding a ready session, idle,
 * or still refreshing. Outside the lock it then stores the session and releases the store,
 * returns, or suspends until the refresh ends.
 */
package network

import coroutines.CoroutineRunner
import app.cache.UnknownBuildTypeException
import handlers.RefreshRequest
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.withLock
import services.Clock
import session.Active
import app.network2.CacheEntry
import session.Idle
import session.PendingSession
import session.SessionConsumed
import session.TokenStore

class SessionAcquirer(
    @JvmField val tokenStore: TokenStore,
    @JvmField val clock: Clock,
) {

    /**
     * Holds the last session taken from the store; it stays null until acquireSession finds one.
     */
    @JvmField
    val pendingSession = AtomicReference<PendingSession?>(null)

    suspend fun acquireSession(request: RefreshRequest) {
        val store = tokenStore
        // Takes the session of a finished refresh out of the store, or reports that a refresh is still running.
        val entry: Any = store.lock.withLock {
            if (!store.refreshJob.isActive) {
                val pending = store.pending.getAndSet(null) as PendingSession?
                if (pending != null) {
                    // Before the lock is released, the store is marked consumed and its refresh
                    // job is replaced with a new one.
                    store.state.update(null, SessionConsumed)
                    store.refreshJob = CoroutineRunner.newJob()
                    CacheEntry(pending)
                } else {
                    Idle
                }
            } else {
                Active
            }
        }
        when (entry) {
            is CacheEntry -> {
                try {
                    // The finally block makes store.release run after the hand-off even if setting
                    // the reference fails.
                    pendingSession.set(entry.session)
                } finally {
                    store.release(null)
                }
            }
            Idle -> return
            // In this case acquireSession suspends in awaitRefresh and does not take a session
            // afterwards.
            Active -> store.awaitRefresh()
            else -> throw UnknownBuildTypeException(0)
        }
    }
}
