package Ud

import app.playable.PlaybackSnapshot
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The screen observer's flow of playables (kind 6): the playable of each snapshot the queue hands the player. */
class F_2(private val upstream: Flow<*>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { collector.emit((it as PlaybackSnapshot).playable) }
    }
}
