/*
 * Ties flow collection to a Lifecycle: collection runs while the lifecycle is at least minState
 * and is restarted each time the lifecycle reaches that state again.
 */
package app.lifecycle.compose

import androidx.compose.runtime.ProduceStateScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.CoroutineContext

/**
 * Запускает сбор потока, пока жизненный цикл находится не ниже minState.
 */
internal class RepeatOnLifecycleCoroutine(
    private val lifecycle: Lifecycle,
    private val minState: Lifecycle.State,
    private val context: CoroutineContext,
    private val flow: Flow<Any?>
) {

    suspend fun invoke(producer: ProduceStateScope<Any?>) {
        val collector = RepeatOnLifecycleBlock(context, flow, producer)
        // Fails with IllegalArgumentException before any lifecycle check, even when the lifecycle
        // is already destroyed.
        require(minState != Lifecycle.State.INITIALIZED) {
            "repeatOnLifecycle cannot start work with the INITIALIZED lifecycle state."
        }
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            // Nothing to do if the lifecycle is destroyed already.
            return
        }
        // repeatOnLifecycle suspends here, cancelling the collector when the state drops below
        // minState and launching it again when the state rises back; it returns once the lifecycle
        // is destroyed.
        lifecycle.repeatOnLifecycle(minState) {
            collector.invoke(this)
        }
    }
}
