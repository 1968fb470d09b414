package app.stations.search

import app.device.DeviceInfoWithVolume
import app.playable.PlaybackSpeed
import app.playable.PlaybackVolume
import app.playback8.PlaybackState2
import app.playback8.ResultForwarder
import app.playerstate.PlayerStateMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll

/**
 * The screen observer's wrapped flows: the upstream's values after what the forwarder hands on
 * first, each once while it holds (a status that holds restarts no loader); or the player state
 * the mapper makes of the latest playback state, speed, volume and device info of four flows.
 */
class WrappedFlow<T> private constructor(private val block: suspend (FlowCollector<T>) -> Unit) : Flow<T> {
    internal constructor(forwarder: ResultForwarder, mode: Int, upstream: Flow<T>) : this({ collector ->
        forwarder(collector)
        collector.emitAll(upstream.distinctUntilChanged())
    })

    @Suppress("UNCHECKED_CAST")
    constructor(flows: Array<out Flow<T>>, mapper: PlayerStateMapper) : this({ collector ->
        collector.emitAll(combine(flows.map { it as Flow<Any?> }) { values ->
            mapper.map(values[0] as PlaybackState2, values[1] as PlaybackSpeed, values[2] as PlaybackVolume,
                values[3] as DeviceInfoWithVolume) as T
        })
    })

    override suspend fun collect(collector: FlowCollector<T>) = block(collector)
}
