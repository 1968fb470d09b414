package app.coroutine2

import kotlin.coroutines.Continuation

/**
 * The owner of a `ResumeContinuation` frame: the suspend call it re-enters when resumed (it may
 * throw `ServiceException`).
 */
fun interface Resumable {
    fun resume(argument: Any?, continuation: Continuation<Any?>): Any?
}
