package pairing

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Emits each value of [upstream] paired with the one before it (null before the first). */
class PairingBlock<T>(
    private val upstream: Flow<T>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (FlowCollector<Pair<T?, T?>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Pair<T?, T?>>) {
        var previous: T? = null
        upstream.collect {
            collector.emit(previous to it)
            previous = it
        }
    }
}
