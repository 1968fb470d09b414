package app.flowmap

import app.playback6.PlaybackMapper
import fmradio.FmRadioStream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * [upstream] with each value mapped as [kind] says, for [owner]. 11: the player screen's current
 * stream as its thumbnail state (PlaybackMapper kind 0; the card is not marked active).
 */
class MappedFlow(private val upstream: Flow<*>, private val kind: Int, private val owner: Any?) : Flow<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { value ->
            collector.emit(
                when (kind) {
                    11 -> (PlaybackMapper(3, null, 0) as suspend (FmRadioStream?, Boolean) -> Any?)(value as FmRadioStream?, false)
                    else -> throw IllegalArgumentException("kind $kind")
                },
            )
        }
    }
}
