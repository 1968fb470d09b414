package app.playback2

import app.analytics.ErrorEventReporter
import app.analytics.metrics.MetricsContext
import app.network.NetworkState
import app.network.TransportType
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/**
 * What PlayerStateTransfer reports through and keeps from one state to the next: the want-play
 * waiting for its playing state, the label of the playable last reported playing, the current
 * launch's events id (the analytics sink's [metricsContext]) and timings, the network it started
 * on and the expected quality. [playerHolder] sends the events; [coroutineScope] runs the network
 * measurement that follows a launch.
 */
class PlayerReporter(
    val playerHolder: ErrorEventReporter,
    val metricsContext: MetricsContext,
    val launchMetricsHelper: LaunchTrackMetricsHelper,
    val networkState: StateFlow<NetworkState>,
    val quality: StateFlow<AudioQuality>,
    val coroutineScope: CoroutineScope,
) {
    /** The want-play not yet matched by a playing state. */
    @Volatile
    var pendingWant: WantPlayTrackData? = null

    /** The label of the playable last reported playing; cleared by each want-play. */
    @Volatile
    var playingId: String? = null

    /** The label of the playable that played to its end, if any. */
    @Volatile
    var finishedId: String? = null

    /** The codec, bitrate and container of the track being played, when known. */
    @Volatile
    var techInfo: TrackTechInfo? = null

    /** The events id of the current launch, which error reports carry too. */
    var eventsId: UUID
        get() = metricsContext.eventsId
        set(value) {
            metricsContext.eventsId = value
        }

    /** The estimated network speed, in kbps (-1 when there is no estimate). */
    val speedKbps: Flow<Int> get() = networkState.map { it.speedKbps }

    companion object {
        /** The network type an event names: WIFI, MOBILE, OTHER or NONE. */
        @JvmStatic
        fun transportName(transport: TransportType): String = transport.name
    }
}
