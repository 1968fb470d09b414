/*
 * Turns player state changes into analytics log events for the current playable, and keeps launch
 * state in the shared state holder and its scope between calls. An IDLE state opens a pending
 * want-play, reports the previous one as missed if it never played, and starts launch timing.
 * IS_PLAYING consumes that pending want-play, closes the timing and logs launch data. A repeated
 * READY while playback is wanted logs buffering. Calls must arrive in player order, because the
 * last state and playable stored at the end of each call decide the READY case, and the pending
 * want-play links IDLE to IS_PLAYING.
 */
package app.playback2

import app.player.StateHolder
import app.metrics.LaunchTrackRecord
import app.measurement.NetworkMeasurement
import app.playback2.AudioQuality as QualityType
import app.playback2.ReportedState as PlayerState2
import app.events.BufferingInfo
import app.events.WantPlayInfo
import app.network.SpeedKbps
import app.util3.TimeDiff
import app.events.params.EventParams as ParamBuilder
import app.log.Logger2
import app.util.UriUtils
import app.analytics.AnalyticsSink
import app.analytics.ErrorTracking
import app.analytics.Launch
import android.os.SystemClock
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.util.UUID

/**
 * Passes the scope's player holder, metrics context and launch metrics helper up to the sink, so
 * the sink shares them with the state handling below.
 */
class PlayerStateTransfer(private val stateHolder: StateHolder) : AnalyticsSink(ErrorTracking(stateHolder.scope.playerHolder), stateHolder.scope.metricsContext, stateHolder.scope.launchMetricsHelper) {

    /** The playable the player works on: the states reported are its states. */
    override var source: Playable?
        get() = stateHolder.source
        set(value) {
            // The setter writes through to the state holder, so a source set here is the one
            // invoke reads.
            stateHolder.source = value
        }

    /**
     * Returns null and records nothing when the holder has no source; otherwise it handles the
     * state and returns Unit. For example, IDLE for track A followed by IS_PLAYING for A logs a
     * want-play and then a playing event with the same events id.
     */
    override suspend operator fun invoke(state: PlayerState2, playWhenReady: Boolean): Unit? {
        val source = stateHolder.source ?: return null

        // The player's source is the playable its launch is measured for.
        val playable = source

        // INITIAL and ENDED log nothing, but they still reach the last-state update at the end, so
        // a READY right after them is not treated as a repeated READY.
        when (state) {
            PlayerState2.INITIAL, PlayerState2.ENDED -> {
                //do nothing
            }

            PlayerState2.IDLE -> {
                val reporter = stateHolder.scope
                val handle = UriUtils.buildHandle(source)
                with(reporter) {
                    val want = pendingWant
                    // A want-play already pending for this playable means the IDLE is repeated.
                    // Leaving here keeps its start time and events id, and the last state is still
                    // updated.
                    if (want != null && want.playable == playable) {
                        return@with
                    }

                    // a pending want-play that never started playing is reported as missed
                    val missed = pendingWant?.takeIf {
                        // Labels are compared by the playable's id string, not by data class
                        // equality.
                        it.playable.label() != finishedId && it.playable.label() != playingId
                    }
                    if (missed != null) {
                        val missedPlayable = missed.playable
                        when (missedPlayable) {
                            is StreamPlayable -> {
                                playerHolder.loggerProvider.logger.value
                                    .log("STREAM_IS_PLAYING_MISSED2", ParamBuilder.build(ParamBuilder()))
                            }

                            is TrackPlayable -> {
                                val trackId = missedPlayable.trackId
                                // eventsId still holds the id made when the missed track's
                                // want-play was logged, because it is only renewed further down.
                                val eventsUuid = eventsId.toString()
                                val logger = playerHolder.loggerProvider.logger.value
                                val params = ParamBuilder()
                                TrackMissedParams(trackId, eventsUuid).writeTo(params)
                                logger.log("TRACK_IS_PLAYING_MISSED2", ParamBuilder.build(params))
                            }
                        }
                    }

                    val wantPlayTime = SystemClock.elapsedRealtime()
                    // Each new want-play starts fresh launch metrics, which drops any half-filled
                    // ones from a launch that never reached IS_PLAYING.
                    launchMetricsHelper.metrics = LaunchTrackMetrics(null, null, null, null)
                    val metrics = launchMetricsHelper.metrics
                    if (metrics == null) {
                        Logger2.log(3, "LaunchTrackMetricsHelper", "LaunchTrackMetrics not initialized", null)
                    } else if (metrics.wantPlayTime == null) {
                        launchMetricsHelper.metrics = metrics.copy(wantToPlayTime = wantPlayTime)
                    }

                    val playableStartTime = SystemClock.elapsedRealtime()
                    // The speed estimate is stored with the want-play so that the IS_PLAYING
                    // branch can later wait for a measurement that differs from it.
                    val estimatedNetworkSpeedKbps = networkState.value.speedKbps
                    val expectedQuality = quality.value
                    // Replaces any earlier pending want-play; it holds the playable, the expected
                    // quality, the start time, the speed estimate and the transport name.
                    pendingWant = WantPlayTrackData(
                        playable,
                        expectedQuality,
                        playableStartTime,
                        estimatedNetworkSpeedKbps,
                        PlayerReporter.transportName(networkState.value.transport)
                    )

                    // Clearing the playing id lets the next IS_PLAYING for this want-play pass its
                    // guard, and the previous playable's tech info is dropped with it.
                    playingId = null
                    techInfo = null

                    when (playable) {
                        is StreamPlayable -> {
                            playerHolder.loggerProvider.logger.value
                                .log("WANT_PLAY_STREAM2", ParamBuilder.build(ParamBuilder()))
                        }

                        is TrackPlayable -> {
                            // A new events id for each track want-play ties together that launch's
                            // buffering, playing and network measurement events; a stream
                            // want-play keeps the previous id.
                            eventsId = UUID.randomUUID()
                            val trackId = playable.trackId
                            val prefetchState = PrefetchState.NONE
                            val eventsUuid = eventsId.toString()
                            val wantPlayInfo = WantPlayInfo(prefetchState, 0, handle)
                            val logger = playerHolder.loggerProvider.logger.value
                            val params = ParamBuilder()
                            WantPlayTrackParams(trackId, eventsUuid, wantPlayInfo).writeTo(params)
                            logger.log("WANT_PLAY_TRACK2", ParamBuilder.build(params))
                        }
                    }
                }
            }

            PlayerState2.READY -> {
                val isReady = stateHolder.lastState == PlayerState2.READY
                val isSamePlayable = stateHolder.lastPlayable == playable
                // Buffering is logged only when a READY follows a READY for the same playable,
                // playback is wanted, and the holder has not marked buffering as handled.
                if (isSamePlayable && isReady && playWhenReady && !stateHolder.bufferingHandled) {
                    val reporter = stateHolder.scope
                    with(reporter) {

                        when (playable) {
                            is StreamPlayable -> {
                                playerHolder.loggerProvider.logger.value
                                    .log("STREAM_IS_BUFFERING2", ParamBuilder.build(ParamBuilder()))
                            }

                            is TrackPlayable -> {
                                // Tech info is used only when it belongs to this exact playable,
                                // meaning the same id and track id. Otherwise a warning is logged
                                // and the event carries the UNKNOWN quality label and a bitrate of
                                // -1.
                                val ti = techInfo?.takeIf { it.playableId == playable }
                                if (ti == null) {
                                    Logger2.log(5, "PlayerStateToReporterTransferer", "bufferingTechInfo=$techInfo, playableId=$playable", null)
                                }
                                val qualityName = ti?.codecBitrate?.quality?.label ?: QualityType.UNKNOWN.label
                                val codecBitrate = ti?.codecBitrate?.bitrate ?: -1
                                val trackId = playable.trackId
                                val eventsUuid = eventsId.toString()
                                val bufferingInfo = BufferingInfo(eventsUuid, qualityName, codecBitrate)
                                val logger = playerHolder.loggerProvider.logger.value
                                val params = ParamBuilder()
                                TrackBufferingParams(trackId, bufferingInfo).writeTo(params)
                                logger.log("TRACK_IS_BUFFERING2", ParamBuilder.build(params))
                            }
                        }
                    }
                }
                // The handled flag is cleared on every READY, whether or not buffering was logged,
                // so it suppresses at most one buffering report.
                stateHolder.bufferingHandled = false
            }

            PlayerState2.IS_PLAYING -> {
                val reporter = stateHolder.scope
                with(reporter) {

                    // The pending want-play is read and cleared together, so it is consumed even
                    // when the guard below returns early.
                    val wantData = pendingWant?.let {
                        pendingWant = null
                        it
                    }

                    // Logs nothing when this launch was already reported as playing, when there is
                    // no pending want-play, or when the pending want-play was for another
                    // playable.
                    if (playingId != null || wantData == null || playable != wantData.playable) {
                        return@with
                    }

                    val trackIsPlayingTime = SystemClock.elapsedRealtime()
                    val metrics = launchMetricsHelper.metrics
                    if (metrics == null) {
                        Logger2.log(3, "LaunchTrackMetricsHelper", "LaunchTrackMetrics not initialized", null)
                    } else if (metrics.trackIsPlayingTime == null) {
                        // The playing time is stored only if it is not already set; the three
                        // durations are then taken from the stored times.
                        launchMetricsHelper.metrics = metrics.copy(trackIsPlayingTime = trackIsPlayingTime)
                    }

                    val completedMetrics = launchMetricsHelper.metrics
                    // The durations come from the pairs want-play and load start, load start and
                    // load end, and load end and playing; without metrics all three are null.
                    val launchTrackMetrics = if (completedMetrics != null) {
                        LaunchTrackDurations(
                            TimeDiff.diff(completedMetrics.loadStartTime, completedMetrics.wantPlayTime),
                            TimeDiff.diff(completedMetrics.loadEndTime, completedMetrics.loadStartTime),
                            TimeDiff.diff(completedMetrics.trackIsPlayingTime, completedMetrics.loadEndTime)
                        )
                    } else {
                        LaunchTrackDurations(null, null, null)
                    }
                    // Metrics are cleared so that the next launch starts from fresh ones at its
                    // own IDLE.
                    launchMetricsHelper.metrics = null

                    // Setting the playing id makes any later IS_PLAYING return early until the
                    // next IDLE clears it, and it keeps this playable from being reported as
                    // missed.
                    playingId = playable.label()
                    // Errors of this playable now count as repeated ones of its launch.
                    this@PlayerStateTransfer.lastLaunch = Launch(playable)

                    // For example, a want-play at 10000 ms and playing at 10850 ms on the elapsed
                    // clock give a play time of 850 ms.
                    val playTime = SystemClock.elapsedRealtime() - wantData.playableStartTime

                    when (playable) {
                        is StreamPlayable -> {
                            val logger = playerHolder.loggerProvider.logger.value
                            val params = ParamBuilder()
                            params.put("time", playTime)
                            logger.log("STREAM_IS_PLAYING2", ParamBuilder.build(params))
                        }

                        is TrackPlayable -> {
                            val ti = techInfo?.takeIf { it.playableId == playable }
                            if (ti == null) {
                                Logger2.log(5, "PlayerStateToReporterTransferer", "trackTechInfo=$techInfo, playableId=$playable", null)
                            }
                            val qualityName = ti?.codecBitrate?.quality?.label ?: QualityType.UNKNOWN.label
                            val codecBitrate = ti?.codecBitrate?.bitrate ?: -1
                            // When no matching tech info exists, the container is converted from
                            // null.
                            val container = UriUtils.containerToString(ti?.container)
                            val launchTrackRecord = LaunchTrackRecord(
                                launchTime = playTime,
                                quality = qualityName,
                                codecBitrate = codecBitrate,
                                container = container,
                                playableUri = UriUtils.buildHandle(source),
                                launchTrackMetrics = launchTrackMetrics
                            )
                            val trackId = playable.trackId
                            val eventsUuid = eventsId.toString()
                            val logger = playerHolder.loggerProvider.logger.value
                            val params = ParamBuilder()
                            TrackIsPlayingParams(trackId, eventsUuid, launchTrackRecord).writeTo(params)
                            logger.log("TRACK_IS_PLAYING2", ParamBuilder.build(params))

                            // The events id is copied before launching, so a new want-play that
                            // replaces eventsId while the coroutine waits cannot change the id
                            // logged with this measurement.
                            val id = eventsId
                            coroutineScope.launch {
                                // No measurement is logged when SpeedKbps treats the want-play
                                // estimate as the same speed as -1.
                                if (SpeedKbps.isSameSpeed(wantData.estimatedNetworkSpeedKbps, -1)) {
                                    return@launch
                                }

                                val track = wantData.playable as? TrackPlayable ?: return@launch

                                // wait up to 5 seconds for a new speed measurement
                                val measuredSpeedKbps = withTimeoutOrNull(5000L) {
                                    speedKbps.filter { it != wantData.estimatedNetworkSpeedKbps }.first()
                                }

                                // Logged whether the wait got a new value or timed out. The
                                // estimate taken at want-play time is logged with the new speed,
                                // or with -1 on timeout.
                                val measurement = NetworkMeasurement(
                                    PlayerReporter.transportName(networkState.value.transport),
                                    wantData.estimatedNetworkSpeedKbps,
                                    measuredSpeedKbps ?: -1
                                )
                                val measurementLogger = playerHolder.loggerProvider.logger.value
                                val measurementParams = ParamBuilder()
                                NetworkMeasurementParams(track.trackId, id.toString(), measurement).writeTo(measurementParams)
                                measurementLogger.log("PLAYER_NETWORK_MEASUREMENT", ParamBuilder.build(measurementParams))
                            }
                        }
                    }
                }
            }
        }
        // Stored after every handled state, including early exits from the with blocks, because
        // those only leave the block and not invoke.
        stateHolder.lastState = state
        stateHolder.lastPlayable = playable
        return Unit
    }
}
