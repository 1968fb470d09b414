package session

import app.network2.OAuthToken
import auth.TokenSource
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

/** Holds the signed-in user's OAuth token; null while nobody is signed in. */
class TokenStore : TokenSource {
    @JvmField
    val token = AtomicReference<OAuthToken?>(null)

    override suspend fun getToken(): String? = token.get()?.value

    /** Guards [pending] and [refreshJob], which change together when a refreshed session is taken. */
    @JvmField
    val lock = ReentrantLock()

    /** The session a finished refresh left, until it is taken. */
    @JvmField
    val pending = AtomicReference<PendingSession?>(null)

    /** The running hand-over of a refreshed session; completed while none runs. */
    @Volatile
    var refreshJob: CompletableJob = Job().apply { complete() }

    /** Where the session stands, e.g. [SessionConsumed] once a refreshed session was taken. */
    @JvmField
    val state = State()

    /** Ends the running hand-over, failed with [cause] when it is not null. */
    fun release(cause: Throwable?) {
        if (cause == null) refreshJob.complete() else refreshJob.completeExceptionally(cause)
    }

    /** Waits until the running hand-over ends. */
    suspend fun awaitRefresh() = refreshJob.join()

    /** The store's session state and the error that ended its last change, if any. */
    class State {
        @Volatile
        var value: Any? = null

        @Volatile
        var error: Throwable? = null

        fun update(error: Throwable?, value: Any?) {
            this.error = error
            this.value = value
        }
    }
}
