/*
 * Robolectric tests take the PlaybackStopper from GlobalContext and use its timer as the
 * PlaybackStateOwner and its player as the core. They start an FM radio station through
 * playStation, then check how core calls, player errors, progress trackers and the player's speed
 * and volume setters change the queue, the engine and the session store. Suspending work runs on
 * Dispatchers.IO through onCore, while the test thread idles the main looper, because tasks posted
 * to that looper only run when it is idled. Each test first waits until an ExoPlayerAdapter plays
 * the station; failWith depends on that.
 */
package app.playback

import analytics.AnalyticsData
import android.net.Uri
import android.os.Looper
import app.di2.GlobalContext
import app.media2.PlaybackStopper
import app.playable.AnalyticsValues
import app.playback.core.MediaTargetProvider
import app.playback.core.PauseReason
import app.playback.core.PlaybackItemState
import app.playable.NoOpListener
import app.playable.PlaybackChangeKind
import app.playable.PrepareWithOptions
import app.replay.ReplayReason
import app.playable.LoadState
import app.progress.ProgressTracker
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import playback4.ProgressSourceData
import kotlinx.coroutines.runBlocking
import playback4.PlaybackStateOwner
import app.playback4.StoppedState
import app.state.QueueDescriptor
import fmradio.FmRadioContentId
import fmradio.FmRadioPlayable
import fmradio.FmRadioStartRequest
import fmradio.FmRadioStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import model.Idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import playback3.DefaultSharedFmRadioPlaybackQueue
import androidx.media3.common.PlaybackException
import app.dispatch2.OfflineError
import kotlinx.coroutines.withTimeout
import app.playable.VolumeState
import app.playable.PlayingState
import app.playable.Ready
import playback.action.PlaybackOwner
import app.dispatch2.ConnectTimeoutError
import app.dispatch2.DnsError
import app.dispatch2.ResetError
import app.dispatch2.ServerError
import app.dispatch2.TlsError
import app.playable.PlaybackSpeed
import app.playable.PlaybackVolume
import app.playable.StopReason
import app.playback.core.NoOpEventSink
import org.robolectric.shadows.ShadowToast
import app.failures.TransientError
import app.tracking.PlaybackTracker
import app.media.PlayerDispatchers
import app.player5.seamlessSwitchTask
import kotlinx.coroutines.withContext

/**
 * Checks done up to 500 times, idling the main looper before each check and sleeping 10 ms after
 * each miss, so it waits about 5 s at most. On timeout it returns without failing, so callers
 * assert afterwards. With done always false it simply lets queued work run for the whole 5 s.
 */
internal fun awaitOnMain(done: () -> Boolean) {
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(10)
    }
}

/** Plays a station through the owner's queue and returns it once the player shows it. */
internal fun playStation(owner: PlaybackStateOwner): DefaultSharedFmRadioPlaybackQueue {
    val stream = FmRadioStream("jazz", "Jazz", Uri.parse("https://host/jazz"), "img", null, null, true, null, true,
        false, null, null, null)
    val queue = DefaultSharedFmRadioPlaybackQueue(object : QueueDescriptor {},
        FmRadioStartRequest(FmRadioContentId("jazz"), stream, AnalyticsValues(AnalyticsData("nav", "req"))), MediaTargetProvider())
    // The queue goes into the holder before it starts. The stop tests later expect this field back
    // at null.
    owner.repository.playbackHolder.currentQueue.value = queue
    queue.start()
    // First waits for the station to reach the player's details, then checks that a real
    // ExoPlayerAdapter, not another engine, now plays it.
    awaitOnMain { owner.player.details.value is FmRadioPlayable }
    assertTrue(owner.player.wrapper.player.scope is ExoPlayerAdapter)
    return queue
}

/**
 * The stopper the start's graph hands out (ModuleLambda(18): the integration's graph, EventContext
 * kinds 17, 18) drives a playback core over that graph's player.
 */
@RunWith(RobolectricTestRunner::class)
class CoreComponentsTest {
    /**
     * Looks the stopper up by class. The cast throws ClassCastException if the graph binds a
     * different type.
     */
    private fun graphStopper() = GlobalContext.current.get(PlaybackStopper::class) as PlaybackStopper

    @Test
    fun aStationPlaysThroughTheCoreAndTheGraphsStopperStopsIt() {
        val stopper = graphStopper()
        val owner = stopper.timer
        val queue = playStation(owner)

        // restart stops the station on three fronts: the owner turns Idle, the holder's queue is
        // cleared and the queue itself ends in StoppedState.
        stopper.restart()
        awaitOnMain { owner.stateFlow.value == Idle }
        assertNull(owner.repository.playbackHolder.currentQueue.value)
        assertTrue(queue.queue.value is StoppedState)
        assertEquals(Idle, owner.stateFlow.value)
    }

    /** Runs [block] off the main thread, idling the main looper until it is done. */
    private fun <T> onCore(block: suspend () -> T): T {
        // block runs on the IO dispatcher, so it may wait on main-looper work while the test
        // thread idles that looper until the Deferred completes. await then returns the value or
        // rethrows the failure. If block is still running after awaitOnMain's 5 s, runBlocking
        // keeps waiting without idling the looper.
        val call = CoroutineScope(Dispatchers.IO).async { block() }
        awaitOnMain { call.isCompleted }
        return runBlocking { call.await() }
    }

    @Test
    fun theCorePausesResumesReleasesAndPreparesThePlayer() {
        val stopper = graphStopper()
        val owner = stopper.timer
        val core = stopper.player
        playStation(owner)
        // The snapshot of the playing item is taken before any release, so it can be prepared and
        // jumped to after the engine is gone.
        val snapshot = (owner.player.playbackRepository.state as PlaybackItemState).snapshot()
        fun engine() = owner.player.wrapper.player.scope

        // switchTo(PAUSE) stores PAUSE as the session's pause reason, and seek(false) clears it
        // back to null.
        onCore { core.switchTo(PauseReason.PAUSE) }
        assertEquals(PauseReason.PAUSE, owner.player.sessionStore.pauseReason.value)
        onCore { core.seek(false) }
        assertNull(owner.player.sessionStore.pauseReason.value)

        // After release(false, false) the engine is no adapter. A NoOpListener prepare leaves it
        // that way, and only the PrepareWithOptions carrying the snapshot builds an adapter again,
        // starting at the 5000 ms it passes.
        onCore { core.release(false, false) }
        assertFalse(engine() is ExoPlayerAdapter)
        onCore { core.prepare(NoOpListener.INSTANCE) }
        assertFalse(engine() is ExoPlayerAdapter)
        onCore { core.prepare(PrepareWithOptions(snapshot, false, PlaybackChangeKind.PlayableChange, false, 5_000L)) }
        assertTrue(engine() is ExoPlayerAdapter)
        assertSame(snapshot.playable, owner.player.details.value)

        assertEquals(5_000L, onCore { owner.player.currentPosition() })
        // A jump plays the item from where it says; a refresh loads it again where the player stands.
        onCore { core.jump(snapshot, 3_000L) }
        assertEquals(3_000L, onCore { owner.player.currentPosition() })
        onCore { core.refresh(snapshot) }
        assertEquals(3_000L, onCore { owner.player.currentPosition() })
        // reset with ReplayReason.Other takes the position from 3000 back to 0.
        onCore { core.reset(ReplayReason.Other) }
        assertEquals(0L, onCore { owner.player.currentPosition() })
        // release(true, true), unlike the first release, records EXTERNAL as the pause reason and
        // clears the holder's queue.
        onCore { core.release(true, true) }
        assertEquals(PauseReason.EXTERNAL, owner.player.sessionStore.pauseReason.value)
        assertNull(owner.repository.playbackHolder.currentQueue.value)
    }

    @Test
    fun theTrackerReportsTheStationsProgressWhileThePlayerPlaysIt() {
        val owner = graphStopper().timer
        playStation(owner)
        val playable = owner.player.details.value
        val sources = flow {
            // A suspended source gives nothing, a preparing one its progress once, a ready one on each tick.
            emit(ProgressSourceData(LoadState.Idle, playable, true, false))
            emit(ProgressSourceData(LoadState.Preparing, playable, false, false))
            delay(300)
            emit(ProgressSourceData(LoadState.Ready, playable, false, true))
        }
        // The three values are the Preparing one and two ticks of the Ready source, giving false,
        // true, true. The Idle source emits nothing. progress yields nullable values, and the !!
        // makes a null one fail the test.
        val progress = onCore { ProgressTracker(owner.player, 10L).progress(sources).take(3).toList() }.map { it!! }
        assertEquals(listOf(false, true, true), progress.map { it.isPlayerReady })
        assertEquals(listOf(false, true, true), progress.map { it.isPlayerPlaying })
        assertTrue(progress.all { it.playable === playable })
    }

    /** Hands [cause] to the playing adapter's error flow, as its session reports a player error. */
    private fun failWith(owner: PlaybackStateOwner, cause: Throwable?) {
        // The cast throws unless an ExoPlayerAdapter plays, so a station must be playing first.
        // Every call wraps its cause with the same message and ERROR_CODE_UNSPECIFIED, so only
        // cause differs between the cases below.
        val adapter = owner.player.wrapper.player.scope as ExoPlayerAdapter
        onCore { adapter.player.eventsAccumulator.effectFlow.emit(PlaybackException("failed", cause, PlaybackException.ERROR_CODE_UNSPECIFIED)) }
    }

    @Test
    fun goingOfflineWhilePlayingSaysSoAndStopsTheStationThroughTheGraphsStopper() {
        val owner = graphStopper().timer
        val queue = playStation(owner)

        // The handler reads the station's queue state: a station has no next item to skip to, so it stops.
        failWith(owner, OfflineError(true))
        // The wait covers both the Idle state and the toast, so neither assertion runs before its
        // effect has happened.
        awaitOnMain { owner.stateFlow.value == Idle && ShadowToast.getTextOfLatestToast() != null }
        assertTrue(queue.queue.value is StoppedState)
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anOtherErrorRecoversThePlayerUnlessATransientErrorCausedIt() {
        val owner = graphStopper().timer
        val queue = playStation(owner)

        failWith(owner, IllegalStateException("decoder"))
        // Idles for the full 5 s so a stop has every chance to happen before the test checks that
        // none did.
        awaitOnMain { false }
        assertFalse(queue.queue.value is StoppedState)
        assertTrue(owner.player.wrapper.player.scope is ExoPlayerAdapter)

        // The same exception type with a TransientError as its cause stops the station instead of
        // recovering it.
        failWith(owner, IllegalStateException(TransientError()))
        awaitOnMain { owner.stateFlow.value == Idle }
        assertTrue(queue.queue.value is StoppedState)
    }

    @Test
    fun aSecureServerErrorATimeoutAndATlsErrorStopTheStationWhileTheOtherNetworkErrorsLeaveIt() {
        val owner = graphStopper().timer
        val queue = playStation(owner)
        // A reset stream, a DNS error (the station starts again), a plain server error (the player recovers).
        listOf(ResetError(), DnsError(), ServerError(true, false)).forEach { failWith(owner, it) }
        awaitOnMain { false }
        assertFalse(queue.queue.value is StoppedState)
        // Each stopping error gets a freshly started station, since the one before it has already
        // been stopped.
        for (cause in listOf(ServerError(true, true), ConnectTimeoutError(true), TlsError())) {
            val playing = playStation(owner)
            // The new station must leave Idle first, so the failure reaches a playing adapter.
            awaitOnMain { owner.stateFlow.value != Idle }
            failWith(owner, cause)
            awaitOnMain { playing.queue.value is StoppedState }
            assertTrue("$cause", playing.queue.value is StoppedState)
        }
        // Reads only the latest toast, the one from the last error, TlsError.
        assertEquals("This can't be played right now", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun thePlayersSpeedAndVolumeReachItsStatesAndAStopGivesThePositionBeforeIt() {
        val owner = graphStopper().timer
        playStation(owner)
        val player = owner.player
        // setRepeatMode takes a PlaybackSpeed and setShuffleMode a PlaybackVolume here. Their
        // values come back through positionState and durationState, which are polled until both
        // match.
        onCore { player.setRepeatMode(PlaybackSpeed(1.5f)) }
        onCore { player.setShuffleMode(PlaybackVolume(0.25f)) }
        awaitOnMain { player.positionState.value == PlaybackSpeed(1.5f) && player.durationState.value == PlaybackVolume(0.25f) }
        assertEquals(PlaybackSpeed(1.5f), player.positionState.value)
        assertEquals(PlaybackVolume(0.25f), player.durationState.value)
        // setAudioAttributes with a StopReason returns a position no smaller than the content
        // position read just before it. It also leaves NoOpEventSink.INSTANCE as the repository's
        // state.
        val before = onCore { player.getContentPosition() }
        assertTrue(onCore { player.setAudioAttributes(object : StopReason {}) } >= before)
        assertSame(NoOpEventSink.INSTANCE, player.playbackRepository.state)
    }

    @Test
    fun aServerErrorLeavesAPausedStationPausedAndADnsErrorStartsItAgainFromTheCoresQueueState() {
        val stopper = graphStopper()
        val owner = stopper.timer
        playStation(owner)
        // The station's snapshot is compared below with the queue state the adapter's error
        // handler reads through its provider.
        val station = (owner.player.playbackRepository.state as PlaybackItemState).snapshot()
        val handler = (owner.player.wrapper.player.scope as ExoPlayerAdapter).errorHandler as PlaybackOwner
        // The handler reads the station the core's queue plays, as ready to play.
        awaitOnMain { (handler.provider.stateFlow.value as? Ready)?.queueState == station }
        assertEquals(station, (handler.provider.stateFlow.value as Ready).queueState)

        // Only a station set to play is recovered: a paused one stays paused; the DNS error (behind the live window) replays the station from 0.
        onCore { stopper.player.switchTo(PauseReason.PAUSE) }
        failWith(owner, ServerError(true, false))
        // Idles up to 5 s for a cleared pause reason, which never comes. The assert then sees
        // PAUSE still set, showing the server error resumed nothing.
        awaitOnMain { owner.player.sessionStore.pauseReason.value == null }
        assertEquals(PauseReason.PAUSE, owner.player.sessionStore.pauseReason.value)
        // Seeking to 2000 ms first makes a replay from 0 visible.
        onCore { owner.player.seekTo(2000L) }
        assertEquals(2000L, onCore { owner.player.currentPosition() })
        failWith(owner, DnsError())
        // Polls every 10 ms for position 0. After 4000 ms, withTimeout throws
        // TimeoutCancellationException, which fails the test.
        onCore { withTimeout(4000) { while (owner.player.currentPosition() != 0L) delay(10) } }
    }

    @Test
    fun thePlaybackTrackerFollowsThePlayingStationsPosition() {
        val owner = graphStopper().timer
        playStation(owner)
        // track emits into the flow's collector, and take(2) cancels it after two values, which
        // ends the track call.
        val progress = onCore { flow { PlaybackTracker(owner.player, 200L).track(this) }.take(2).toList() }
        // A station has no duration; its position does not go back.
        assertTrue(progress.all { it.duration == null })
        assertTrue(progress[1].position >= progress[0].position)
    }

    @Test
    fun aSeekWhileTheNextPlayableStartsIsHeldThenAppliedOnceItHasStarted() {
        val owner = graphStopper().timer
        playStation(owner)
        val adapter = owner.player.wrapper.player.scope as ExoPlayerAdapter
        // The session switches to the next playable: until its play task has run, the engine only holds a seek.
        onCore { withContext(PlayerDispatchers.get(), seamlessSwitchTask(adapter.player)) }
        // While the switch is pending, seekTo only stores 7000 in cachedDuration, and getPosition
        // reports that stored value.
        onCore { adapter.seekTo(7_000L) }
        assertEquals(7_000L, adapter.cachedDuration)
        assertEquals(7_000L, onCore { adapter.getPosition() })
        // The job needs the adapter's config, and the !! throws if none is set. Running it applies
        // the held seek and clears cachedDuration, and the position stays at 7000 ms.
        onCore { RestartPlaybackJob(adapter, adapter.playingState.playable, adapter.playingState.config!!).run() }
        assertNull(adapter.cachedDuration)
        assertEquals(7_000L, onCore { adapter.getPosition() })
    }
}
