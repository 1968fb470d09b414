package app.playback2

import app.events.BufferingInfo
import app.events.WantPlayInfo
import app.events.params.EventParams
import app.measurement.NetworkMeasurement
import app.metrics.LaunchTrackRecord

// The parameters of the launch events PlayerStateTransfer sends for a track.

/** TRACK_IS_PLAYING_MISSED2: a want-play that never reached playing. */
class TrackMissedParams(private val trackId: String, private val eventsId: String) {
    fun writeTo(params: EventParams) {
        params.put("trackId", trackId)
        params.put("eventsId", eventsId)
    }
}

/** WANT_PLAY_TRACK2: the track is wanted; [info] says how far it is prefetched and where it is played from. */
class WantPlayTrackParams(private val trackId: String, private val eventsId: String, private val info: WantPlayInfo) {
    fun writeTo(params: EventParams) {
        params.put("trackId", trackId)
        params.put("eventsId", eventsId)
        params.put("prefetchState", info.prefetchState.label)
        params.put("prefetchedPercent", info.prefetchedPercent)
        params.put("uri", info.uri)
    }
}

/** TRACK_IS_BUFFERING2. */
class TrackBufferingParams(private val trackId: String, private val info: BufferingInfo) {
    fun writeTo(params: EventParams) {
        params.put("trackId", trackId)
        params.put("eventsId", info.eventsId)
        params.put("quality", info.quality)
        params.put("codecBitrate", info.codecBitrate)
    }
}

/** TRACK_IS_PLAYING2: the launch, with its time (ms), stream and phases. */
class TrackIsPlayingParams(private val trackId: String, private val eventsId: String, private val record: LaunchTrackRecord) {
    fun writeTo(params: EventParams) {
        params.put("trackId", trackId)
        params.put("eventsId", eventsId)
        params.put("time", record.launchTime)
        params.put("quality", record.quality)
        params.put("codecBitrate", record.codecBitrate)
        params.put("container", record.container)
        params.put("uri", record.playableUri)
        params.put("trackUrlReceivedTime", record.launchTrackMetrics.trackUrlReceivedTime)
        params.put("firstDataReceivedTime", record.launchTrackMetrics.firstDataReceivedTime)
        params.put("initialDataEnqueuedTime", record.launchTrackMetrics.initialDataEnqueuedTime)
    }
}

/** PLAYER_NETWORK_MEASUREMENT: the network the launch started on. */
class NetworkMeasurementParams(private val trackId: String, private val eventsId: String, private val measurement: NetworkMeasurement) {
    fun writeTo(params: EventParams) {
        params.put("trackId", trackId)
        params.put("eventsId", eventsId)
        params.put("networkType", measurement.transport)
        params.put("estimatedNetworkSpeedKbps", measurement.estimatedSpeedKbps)
        params.put("measuredNetworkSpeedKbps", measurement.measuredSpeedKbps)
    }
}
