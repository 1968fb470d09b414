/*
 * Suspends until the given ReadyGate's signal completes; the scope is unused.
 */
package app.mediasession

import app.concurrent.TaskScope

import queue.ReadyGate

class ConnectCoroutine(val source: ReadyGate) : suspend (TaskScope) -> Unit {

    override suspend fun invoke(scope: TaskScope) {
        source.signal.await()
    }
}
