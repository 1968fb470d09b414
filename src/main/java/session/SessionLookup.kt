package session

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Looks up the session in [store]: the signed-in one, or null to send requests anonymous. */
class SessionLookup(private val store: TokenStore, completion: Continuation<*>?) : suspend (CoroutineScope) -> PendingSession? {
    override suspend fun invoke(scope: CoroutineScope): PendingSession? = store.getToken()?.let(::PendingSession)
}
