/*
 * Binds one CrossfadingExoPlayer to the services a playback session uses, most of them looked up
 * in the playerDi container. The init block builds them in dependency order and registers the
 * error and analytics listeners on the player. It also starts reporting that combines the
 * tracker's primary and secondary state flows on the reporter's scope. The position helpers read
 * the player's current timeline period. The companion's functions act on a session from outside:
 * cancelPlayback cancels the stored active job, and release lowers the metadata seek flag.
 */
package app.player5

import app.analytics.AnalyticsSender
import app.audio.AudioState
import androidx.media3.common.C
import androidx.media3.common.Timeline
import androidx.media3.common.util.Util
import listener.ContentListener
import app.crossfade.CrossfadingExoPlayer
import current.CurrentPlayableHolder
import helpers.SessionHelper
import pulse.cpu.UserSessionStore
import types.TypeKeys as DiKeys
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import player.setup.PlayerOptions
import app.media.PlayerDispatchers
import policy.RetryPolicies
import reporter.PlaybackStateReporter
import app.playback2.LaunchTrackMetricsHelper as PlayerReporter
import app.analytics.AnalyticsSink as PlayerStateToReporterTransferer
import reporting.stateReportingTransform
import retry.ConnectivityProvider
import app.recovery.PlaybackRecovery as EventSink
import app.tracking2.PlayerTracker
import app.metadata.MetadataHolder
import app.loudness.TrackRegistry
import app.tracking.TrackSession
import kotlinx.coroutines.job
import app.track.model.TrackId
import java.io.IOException
import logging.Logger2

class PlayerSession(
    val playerDi: ConfigFlag,
    @JvmField val player: CrossfadingExoPlayer,
    val options: PlayerOptions,
    val contentListener: ContentListener
) {
    /**
     * Lazy handles from playerDi; init reads all three to build the event sink, so each is
     * resolved before construction ends.
     */
    val connectivityProvider: Lazy<ConnectivityProvider>
    val currentPlayableHolder: Lazy<CurrentPlayableHolder>
    val retryPolicies: Lazy<RetryPolicies>
    @JvmField val audioState: AudioState
    val stateTracker: PlaybackStateTracker
    val eventSink: EventSink
    val eventsAccumulator: SharedPlayerEventsAccumulator
    val sessionStore: UserSessionStore
    @JvmField val stateReporter: PlaybackStateReporter
    val effectsState: EffectsState
    val helper: SessionHelper
    @JvmField val errorListener: ErrorListener
    /** The metadata state the actions update (a seek under way, the awaited track). */
    @JvmField val metadata = MetadataHolder(CoroutineScope(SupervisorJob() + PlayerDispatchers.get()))
    /** The track the session is on, for the loudness registry. */
    @JvmField val clock = TrackSession(TrackRegistry())
    @JvmField val loader = PlaylistLoader(player)
    @JvmField val stateHolder = PlayerBinding(player)
    /** The job of the session's state reporting; release ends it. */
    @JvmField val sessionTimer: SessionTimer

    init {
        val tracker = playerDi.lazyInstance<PlayerTracker>(DiKeys.of(PlayerTracker::class.java))
        connectivityProvider = playerDi.lazyInstance(DiKeys.of(ConnectivityProvider::class.java))
        currentPlayableHolder = playerDi.lazyInstance(DiKeys.of(CurrentPlayableHolder::class.java))
        retryPolicies = playerDi.lazyInstance(DiKeys.of(RetryPolicies::class.java))
        val transferer = playerDi.lazyInstance<PlayerStateToReporterTransferer>(DiKeys.of(PlayerStateToReporterTransferer::class.java))
        audioState = AudioState()
        stateTracker = PlaybackStateTracker(player, audioState)
        val holder = currentPlayableHolder.value
        val connectivity = connectivityProvider.value
        val policies = retryPolicies.value
        eventSink = EventSink(player, holder, connectivity, policies)
        // Looked up directly under the same key as the lazy transferer: the accumulator gets this
        // lookup, and the state reporter gets the lazy one's value. Each container!! here throws
        // if playerDi has no container.
        val directTransferer = playerDi.container!!.get(DiKeys.of(PlayerStateToReporterTransferer::class.java)) as PlayerStateToReporterTransferer
        val trackerValue = tracker.value
        val reporterValue = playerDi.container!!.get(DiKeys.of(PlayerReporter::class.java)) as PlayerReporter
        eventsAccumulator = SharedPlayerEventsAccumulator(player, directTransferer, trackerValue, eventSink, reporterValue)
        sessionStore = UserSessionStore(22)
        val analyticsSender = playerDi.container!!.get(DiKeys.of(AnalyticsSender::class.java)) as AnalyticsSender
        val stateTransferer = transferer.value
        val reporter = PlaybackStateReporter()
        reporter.sender = analyticsSender
        reporter.transferer = stateTransferer
        reporter.scope = CoroutineScope(SupervisorJob() + PlayerDispatchers.get())
        stateReporter = reporter
        // The timer holds the job of the reporter's scope, the same job under which the combined
        // state flow is collected below.
        sessionTimer = SessionTimer(reporter.scope.coroutineContext.job)
        // Read once here, so the effects state stays on the primary player's audio session id as
        // it was at construction.
        val audioSessionId = player.primaryPlayer.player.audioSessionId
        effectsState = EffectsState(playerDi, audioSessionId)
        helper = SessionHelper()
        // Property initializers above run before init, so every field has been assigned when this
        // is passed to the listener.
        errorListener = ErrorListener(1, this)
        player.addListener(errorListener)
        // Each emission of either state flow runs the reporter's transform with the latest pair;
        // collection lasts as long as the reporter scope's job.
        combine(stateTracker.primaryState, stateTracker.secondaryState, stateReportingTransform(stateReporter))
            .launchIn(stateReporter.scope)
        player.addAnalyticsListener(effectsState)
    }

    // Position in ms, or 0 while the current period or the position is unknown.
    fun currentPosition(usePending: Boolean): Long {
        val player = player
        val timeline = player.currentTimeline
        // An empty timeline gives 0 rather than TIME_UNSET, so in that case only the position
        // decides the result.
        val periodDuration = if (!timeline.isEmpty) {
            Util.usToMs(timeline.getPeriod(player.currentPeriodIndex, Timeline.Period(), false).durationUs)
        } else {
            0L
        }
        val position: Long
        if (usePending) {
            val pending = player.pendingPosition
            // With usePending, a set pending position wins; otherwise, and always without
            // usePending, the player's duration is returned as the position.
            position = pending ?: player.duration
        } else {
            position = player.duration
        }
        // usToMs keeps TIME_UNSET unchanged, so an unknown period length reaches this check; for
        // example, durationUs 180000000 gives 180000 ms, and a pending 42000 is returned as is.
        if (periodDuration != C.TIME_UNSET && position != C.TIME_UNSET) {
            return position
        }
        return 0L
    }

    fun positionInPeriod(): Long {
        val player = player
        val timeline = player.currentTimeline
        return if (!timeline.isEmpty) {
            // Window position minus the period's offset in the window: 9000 ms with
            // positionInWindowUs 3000000 gives 6000 ms; an empty timeline returns the raw
            // position.
            player.currentPosition - Util.usToMs(timeline.getPeriod(player.currentPeriodIndex, Timeline.Period(), false).positionInWindowUs)
        } else {
            player.currentPosition
        }
    }

    /**
     * A source error of the track [trackId], from the session's ErrorListener. The accumulator's
     * listener recovers and reports the same error; the session only logs it.
     */
    fun onSourceError(trackId: TrackId, error: IOException) {
        Logger2.log(5, "PlayerSession", "source error of track ${trackId.value}", error)
    }

    /** The position in the current period, as PositionAction and PlayerQuerySupplier kind 0 read it. */
    fun getTimeLeft(): Long = positionInPeriod()

    companion object {
        @JvmStatic
        fun cancelPlayback(session: PlayerSession) {
            // getAndSet leaves null in the store, so a later call finds no job and cancels
            // nothing.
            val job = session.sessionStore.activeJob.getAndSet(null)
            job?.cancel(null)
            session.stateTracker.setActive(false)
        }

        /** The seek and prepare of [session] are over: the seek flag SeekAction raised comes down. */
        @JvmStatic
        fun release(session: PlayerSession) {
            session.metadata.seeking = false
        }
    }
}
