package app.transform

import app.playable.Playable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The screen observer's playables (kind 9): each but Playable.NONE, which stands for none. */
class TransformedFlow(private val kind: Int, private val upstream: Flow<Any?>) : Flow<Playable> {
    override suspend fun collect(collector: FlowCollector<Playable>) {
        upstream.collect { if (it != Playable.NONE) collector.emit(it as Playable) }
    }
}
