package calls

import app.retrofit.ResultCallback
import app.visitor.Result
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call

object ProgressTracker {
    /**
     * Enqueues [call] and suspends until its backend result: Ok, BackendError, HttpError or
     * NetworkError. Cancelling the caller cancels the call.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun await(call: Call<*>): Result = suspendCancellableCoroutine<Any?> { continuation ->
        continuation.invokeOnCancellation { call.cancel() }
        (call as Call<Any?>).enqueue(ResultCallback(continuation as CancellableContinuation<Any?>, 0))
    } as Result
}
