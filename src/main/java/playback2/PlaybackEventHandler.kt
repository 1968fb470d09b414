/*
 * Feeds playback flows into the strategy. With method 0, emit stores each incoming PlaybackDevice
 * in playback.device. With any other method, emit takes a pair of previous and current logic
 * state. The previous state picks which tracker reports run for its track playback. The current
 * state, while playing, advances the analytics session's progress and may report an End record.
 * The Playing branch reads back the device that method 0 stores.
 */
package playback2

import analytics.AnalyticsRecord
import analytics.EventPhase

import kotlinx.coroutines.flow.FlowCollector

import logic.Finished
import logic.LogicState
import logic.LogicStateNone
import logic.LogicStateStopping
import logic.PlayForPeriod
import logic.PlaybackLogicState
import logic.Playing
import logic.Preparing
import logic.ReadyToPlay
import logic.Released
import logic.Starting
import logic.Stopping
import logic.ToPlay
import logic.Waiting

import playerstate.isPlayingWhenReady

import playstate.PlaybackDevice
import playstate.StartReason

import kotlin.time.DurationUnit
import kotlin.time.toDuration

// Method 0 collects device updates; any other method collects pairs of logic state and playing state.
class PlaybackEventHandler(
    val playback: PlaybackStrategy,
    val method: Int,
) : FlowCollector<Any> {
    override suspend fun emit(
        value: Any,
    ) {
        when (method) {
            // A value that is not a PlaybackDevice makes this cast throw ClassCastException.
            0 -> playback.device.set(value as PlaybackDevice)
            else -> {
                // Either half may be null. Each half is handled on its own below, previous first.
                val (previous, current) = value as Pair<PlaybackLogicState?, LogicState?>
                val receiver = playback.tracker

                if (previous != null) {
                    val trackPlayback = previous.getPlayback()

                    when (previous) {
                        is ToPlay,
                        is ReadyToPlay,
                        -> {
                            // ToPlay and ReadyToPlay only report that the track is playing.
                            receiver.reportPlaying(trackPlayback)
                        }

                        is PlayForPeriod -> {
                            // Reports the current position with the flag false, then reports
                            // playing only if the player state is playing when ready.
                            receiver.reportPosition(trackPlayback, trackPlayback.getPositionMs().toDuration(DurationUnit.MILLISECONDS), false)

                            val playerState = playback.player.state.value

                            if (isPlayingWhenReady(playerState)) {
                                receiver.reportPlaying(trackPlayback)
                            }
                        }

                        is Playing -> {
                            // The stored device counts only when its playbackId equals this
                            // playback's id. A missing or non-matching device makes playWhenReady
                            // false.
                            val startedPlaybackState = playback.device.get()?.takeIf { trackPlayback.getId() == it.playbackId }
                            val isPlayingWhenReady = startedPlaybackState?.playWhenReady == true
                            // Paused is true exactly when the state's change is a
                            // LogicStateStopping.
                            val isPaused = previous.change is LogicStateStopping

                            receiver.reportPlay(trackPlayback, previous.positionMs, isPlayingWhenReady, isPaused, previous.change)
                        }

                        is Starting -> {
                            // The reason with ordinal 0 is treated as Other before choosing how to report.
                            val reason =
                                when (previous.reason.ordinal) {
                                    0 -> StartReason.Other
                                    1 -> previous.reason
                                    else -> throw NoWhenBranchMatchedException()
                                }

                            // Ordinal 1 reports play from positionMs, reports position zero with
                            // the flag true, and may report playing. Ordinal 0 reports a period
                            // instead.
                            when (reason.ordinal) {
                                1 -> {
                                    receiver.reportPlay(trackPlayback, previous.positionMs, false, false, LogicStateNone)
                                    receiver.reportPosition(trackPlayback, 0.toDuration(DurationUnit.MILLISECONDS), true)

                                    if (isPlayingWhenReady(playback.player.state.value)) {
                                        receiver.reportPlaying(trackPlayback)
                                    }
                                }

                                0 -> {
                                    // Example: positionMs 12000 gives startPeriod 12 s and
                                    // endPeriod 0 s.
                                    receiver.reportPeriod(
                                        playback = trackPlayback,
                                        startPeriod = previous.positionMs.toDuration(DurationUnit.MILLISECONDS),
                                        endPeriod = 0.toDuration(DurationUnit.MILLISECONDS),
                                    )
                                }

                                else -> throw NoWhenBranchMatchedException()
                            }
                        }
                        is Stopping -> {
                            // Both bounds are taken as milliseconds, so start 3000 and end 8000
                            // give a 3 s to 8 s period.
                            receiver.reportPeriod(
                                playback = trackPlayback,
                                startPeriod = previous.start.toDuration(DurationUnit.MILLISECONDS),
                                endPeriod = previous.end.toDuration(DurationUnit.MILLISECONDS),
                            )
                        }

                        is Finished -> receiver.reportEnd(trackPlayback, previous.reason)
                        is Released -> receiver.reportEnd(trackPlayback, previous.reason)
                        is Preparing,
                        is Waiting,
                        -> Unit
                        else -> throw NoWhenBranchMatchedException()
                    }
                }

                // The current state only drives progress reporting, and only while isPlaying is
                // true.
                if (current != null) {
                    if (current.isPlaying) {
                        val endPositionMs = current.endPositionMs.toDuration(DurationUnit.MILLISECONDS)

                        // This local shadows the outer current. The tracker's listener must be a
                        // PlaybackAnalytics, or the cast throws.
                        val current = receiver.listener as PlaybackAnalytics

                        // An end position of exactly zero skips the progress update entirely.
                        val isOutOfBounds = endPositionMs == 0.toDuration(DurationUnit.MILLISECONDS)

                        if (!isOutOfBounds) {
                            // The session receives the end position on the progress channel. Its
                            // nullable result is compared with progressInterval below.
                            val progress = current.session.updateProgress(
                                position = endPositionMs,
                                channel = "progress",
                                start = "",
                            )

                            // Only a non-null progress strictly above progressInterval resets the
                            // progress and may report an End record. Equal progress does neither.
                            if (progress != null && progress > current.progressInterval) {
                                var stoppingEvent: AnalyticsRecord? = null

                                // An End record is built only when the session is not Idle and has
                                // a current event id.
                                if (current.session.state != SessionState.Idle) {
                                    val currentEvent = current.session.currentEvent

                                    if (currentEvent != null) {
                                        stoppingEvent = current.session.createEvent(
                                            id = currentEvent,
                                            EventPhase.End,
                                        )
                                    }
                                }

                                // Elapsed progress is reset to zero whether or not an End record
                                // was built.
                                current.session.progressElapsed = 0.toDuration(DurationUnit.MILLISECONDS)

                                if (stoppingEvent != null) {
                                    // The record is reported after the reset, so elapsed progress
                                    // is already zero when report runs.
                                    current.report(stoppingEvent)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
