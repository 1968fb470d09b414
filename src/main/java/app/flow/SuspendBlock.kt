package app.flow

import app.playback4.PlaybackState
import app.playback4.isActive
import kotlinx.coroutines.flow.FlowCollector
import playback4.PlaybackEventData

/**
 * The collector of kotlinx.coroutines' inlined `map` operator, as the compiler merged its copies:
 * each [kind] is one mapping, emitted into [downstream]. `QueueDispatcher` and `QueueEventSource`
 * are the compiled form of the maps in `PlaybackQueueStateOwner` (variant 23: the state's
 * `isActive`) and `PlayerStateOwner` (variants 26 and 27: the speed and the volume of the swap
 * events), in source order. The mappings of the other variants are not in the source.
 */
class SuspendBlock(private val downstream: FlowCollector<Any?>, private val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        downstream.emit(
            when (kind) {
                // StateCollector's scroll flag: handed on as it is (its collector reads the scroll state).
                0 -> value
                23 -> (value as PlaybackState).isActive
                26 -> (value as PlaybackEventData).speed
                27 -> (value as PlaybackEventData).volume
                else -> throw UnsupportedOperationException("map variant $kind")
            }
        )
    }
}
