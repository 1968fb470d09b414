/*
 * Gathers many reads and commands on an ExoVideoPlayer's exoPlayer into one function object, with
 * kind picking the branch. Branches can run further instances through
 * playbackHandler.runOnProperThread, as kind 7 does with kinds 2 and 5 and kind 1 does with a
 * PlaybackSpeedSetter. Kind 5's live offset depends on two timestamps in playbackStatsCollector
 * that the final branch resets. Observer notification works on a locked copy of observers.items.
 */
package player

import C3.J_2
import C3.d_2
import android.os.SystemClock
import buffer.BufferConfig
import kotlin.math.max
import listeners.ObserverHost
import player.ObserverEventLogger as PlayerEventLogger
import app.playback3.Position
import app.playback.data.PlaybackStats
import ru.yandex.video.data.DrmType
import ru.yandex.video.data.VideoType
import ru.yandex.video.player.PlaybackException
import ru.yandex.video.player.tracks.TrackType
import timber.log.Timber

/**
 * Unknown-time sentinel: kind 5 returns it for VOD or missing data, and the final branch writes it
 * into the collector's timestamps.
 */
private const val TIME_UNSET = -9223372036854775807L

class PlayerStateSupplier(
    val owner: ExoVideoPlayer,
    val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> owner.run {
            // The four controllers go to K0 and the other objects to N0, the last two only when
            // their owner flags are set; PlayerEventLogger and ObserverHost are new instances each
            // run.
            exoPlayer.K0(trackController)
            exoPlayer.K0(streamController)
            exoPlayer.K0(seekController)
            exoPlayer.K0(repeatModeController)
            exoPlayer.N0(mediaItemQueue)
            exoPlayer.N0(
                PlayerEventLogger(
                    observers = observers,
                    playerEventHub = playerEventHub,
                ),
            )
            exoPlayer.N0(playbackStatsCollector)
            exoPlayer.N0(
                ObserverHost(
                    playbackLooper = playbackLooper,
                    observers = observers,
                ),
            )
            exoPlayer.N0(statusUpdater)
            if (monitorMemoryLeak) exoPlayer.N0(d_2())
            if (enableAnalyticsListener) exoPlayer.N0(looperHandler)
        }
        1 -> owner.run {
            val bufferedPosition = exoPlayer.b0()
            if (exoPlayer.S0()) {
                val window = exoPlayer.T().m(exoPlayer.m1(), tempWindow, 0L)
                val offset = lastPosition.offset
                val speed = playbackSpeed
                // Trick play has run past either end of the window: fall back to normal speed
                if (offset > J_2.R(window.m) && speed > 1f || offset < 0L && speed < 1f) {
                    // Kind 0 sets speed 1 and keeps pitch; e.g. offset -300 at speed 0.5 resets,
                    // while offset -300 at speed 1 does not.
                    playbackHandler.runOnProperThread(PlaybackSpeedSetter(this, 1f, 0))
                    // The lock is held only while copying, and one observer's exception is logged
                    // without stopping the rest.
                    val snapshot = synchronized(observers.items) { observers.items.toHashSet() }
                    for (observer in snapshot) {
                        runCatching { observer.onPlaybackSpeedChanged(1f, false) }
                            .exceptionOrNull()
                            ?.let { Timber.e(it, "notifyObservers") }
                    }
                }
            }
            PlaybackState(
                bufferedPosition = bufferedPosition,
                duration = exoPlayer.m(),
                offset = exoPlayer.w() - exoPlayer.t(),
                playWhenReady = exoPlayer.k(),
            )
        }
        2 -> owner.run {
            // Negative w() is clamped, e.g. -150 becomes 0, as kind 8 does for b0().
            Position(
                max(0L, exoPlayer.w()),
                exoPlayer.m1(),
            )
        }
        3 -> owner.run {
            val duration = exoPlayer.m()
            duration.takeIf { it != TIME_UNSET } ?: TIME_UNSET
        }
        4 -> owner.run {
            // The c(false) value is both the index passed to m and the second field; if p() holds
            // or window flag i or h is false, the result is Position(-1L, -1).
            val period = exoPlayer.T().c(false)
            val window = (exoPlayer.T()).takeUnless { it.p() }
                ?.m(period, tempWindow, 0L)
            if (window != null && window.i && window.h) {
                Position(
                    J_2.R(window.m),
                    period,
                )
            } else {
                Position(-1L, -1)
            }
        }
        5 -> owner.run {
            if (streamController.videoType == VideoType.VOD) {
                TIME_UNSET
            } else {
                val responseOffset = position.offset

                // Live time is the last reported live edge moved forward by the time elapsed since then
                val collector = playbackStatsCollector
                val liveEdge = collector.liveEdgeElapsedMs
                val liveTime = if (liveEdge != TIME_UNSET && collector.lastResponseElapsedMs != TIME_UNSET) {
                    SystemClock.elapsedRealtime() - collector.lastResponseElapsedMs + liveEdge
                } else {
                    null
                }

                when {
                    // Example: liveEdge 600000, last response 10000, now 12000 gives liveTime
                    // 602000; offset 590000 yields 12000, offset 700000 clamps to 0, and offset 0
                    // or an unset timestamp gives TIME_UNSET.
                    responseOffset <= 0 -> null
                    liveTime == null -> null
                    else -> max(liveTime - responseOffset, 0L)
                } ?: TIME_UNSET
            }
        }
        6 -> owner.exoPlayer.U().a
        7 -> owner.run {
            // When j() returns 1 no stats are built and null is returned.
            if (exoPlayer.j() != 1) {
                val playbackPosition = position.offset
                // Kinds 2 and 5 run through the handler and are cast back, so they must keep
                // returning a Position and a Number.
                val currentPosition =
                    (playbackHandler.runOnProperThread(PlayerStateSupplier(this, 2)) as Position).offset
                val liveOffset =
                    (playbackHandler.runOnProperThread(PlayerStateSupplier(this, 5)) as Number).toLong()
                val liveEdge = liveEdgePosition.offset
                val inLive = isInLive()
                val type = videoType
                val isPlaying = exoPlayer.x()
                val duration = windowDuration()
                // Video DRM wins over audio, falling back to DrmType.None; the chosen type is also
                // stored on sessionTracker.
                val drmType = metadataStore.getDrmType(TrackType.Video)
                    ?: metadataStore.getDrmType(TrackType.Audio)
                    ?: DrmType.None
                val maxTargetBufferMs = BufferConfig.instance.limits.maxTargetBufferMs

                val stats = PlaybackStats(
                    currentPosition, liveOffset, TIME_UNSET, liveEdge, null, inLive, playbackPosition,
                    type, isPlaying, duration, maxTargetBufferMs, drmType, null, null, null, null,
                )
                sessionTracker.drmType = drmType
                stats
            } else null
        }
        8 -> owner.run {
            Position(
                max(0L, exoPlayer.b0()),
                exoPlayer.m1(),
            )
        }
        9 -> owner.run {
            val snapshot = synchronized(observers.items) { observers.items.toHashSet() }
            for (observer in snapshot) {
                // observers have no work of their own for this event
                runCatching { observer.javaClass }
                    .exceptionOrNull()
                    ?.let { Timber.e(it, "notifyObservers") }
            }
        }
        10 -> owner.streamController.videoType
        11 -> owner.exoPlayer.e()
        12 -> owner.exoPlayer.run { j() == 3 && x() }
        13 -> owner.exoPlayer.h()
        14 -> owner.exoPlayer.r(false)
        15 -> owner.run {
            exoPlayer.j()
            // When j() returns 1 the call throws ErrorNoPrepare before r(true) runs.
            if (exoPlayer.j() == 1) {
                throw PlaybackException.ErrorNoPrepare()
            }
            exoPlayer.r(true)
        }
        16 -> owner.exoPlayer.a()
        else -> owner.run {
            // With both timestamps unset, kind 5 returns TIME_UNSET for live streams until both
            // are set again.
            playbackStatsCollector.liveEdgeElapsedMs = TIME_UNSET
            playbackStatsCollector.lastResponseElapsedMs = TIME_UNSET
            exoPlayer.run {
                H0()
                c()
            }
        }
    }
}
