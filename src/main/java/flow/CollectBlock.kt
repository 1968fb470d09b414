package flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * ProducerChannelFlow's collection: each upstream value cancels the transform still running for
 * the one before and starts the transform for itself (transformLatest).
 */
class CollectBlock<T>(
    private val owner: ProducerChannelFlow<T>,
    private val collector: FlowCollector<T>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val transform = owner.block as suspend FlowCollector<T>.(Any?) -> Unit
        var previous: Job? = null
        owner.upstream().collect { value ->
            previous?.cancelAndJoin()
            previous = scope.launch(start = CoroutineStart.UNDISPATCHED) { collector.transform(value) }
        }
    }
}
