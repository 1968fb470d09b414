package app.lifecycle.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * This flow's value as state, collected only while [lifecycle] is at least [minActiveState];
 * collection starts again, with the latest value, each time it gets back there.
 */
@Composable
fun <T> StateFlow<T>.collectAsStateWithLifecycle(
    lifecycle: Lifecycle,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    context: CoroutineContext = EmptyCoroutineContext,
): State<T> = produceState(value, this, lifecycle, minActiveState, context) {
    @Suppress("UNCHECKED_CAST")
    RepeatOnLifecycleCoroutine(lifecycle, minActiveState, context, this@collectAsStateWithLifecycle)
        .invoke(this as ProduceStateScope<Any?>)
}
