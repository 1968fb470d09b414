/*
 * Drives TrackOptionsController for one FM stream against a queue host whose starter, step sink
 * and command sink only record what they receive. The test moves the player by writing snapshots
 * into a MutableStateFlow and reads back the controller's isInQueue and isLiked flows. Controller
 * and host share a scope on Dispatchers.Unconfined. Like changes go through an executor that parks
 * them in a list, so each test decides when a change lands. Analytics are read from
 * AppMetrica.reportedEvents, which the After method empties.
 */
package dtomodels

import analytics.AnalyticsData
import android.net.Uri
import app.lambda.Messages
import app.playable.AnalyticsValues
import app.screens.EvgenMeta
import app.screens.ScreenId
import command.QueueCommand
import fmradio.FmRadioContentId
import fmradio.FmRadioPlayable
import fmradio.FmRadioStartRequest
import fmradio.FmRadioStream
import host.QueueEnvironment
import host.QueueHost
import io.appmetrica.analytics.AppMetrica
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import playbackstate.CurrentQueueState
import playbackstate.PlaybackQueue
import playbackstate.PlayerSnapshot
import playbackstate.QueueSource
import player.PlayerHolder
import player.StateOwner
import queue.NotInCurrentQueueState
import queue.PausedInCurrentQueueState
import queue.PlayingInCurrentQueueState
import queue.QueueListener
import radio.RadioRepository
import session.QueueContext
import starter.QueueCommandDispatcher
import starter.QueueInteractions
import starter.QueueStarter
import steps.LoadStep
import steps.PlayStep
import steps.ResetStep
import steps.ToggleStep
import tasks.StartTask
import track.options.TrackOptionsController
import java.util.concurrent.Executor

/** The FM station's options sheet: its queue state, its start or toggle, its like and what it reports. */
@RunWith(RobolectricTestRunner::class)
class TrackOptionsControllerTest {
    /**
     * Unconfined runs collectors in the thread that writes the flow, and the assertions made right
     * after play() depend on that.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val stream = FmRadioStream("jazz", "Jazz", Uri.parse("https://host/jazz"), "img", null, null, true, null, true, false, null, null, null)
    /**
     * The first snapshot has no queue, which is why the controller starts out in
     * NotInCurrentQueueState.
     */
    private val player = object : StateOwner {
        override val state = MutableStateFlow(PlayerSnapshot(null, false))
    }
    private val submitted = ArrayList<Any>()
    private val prepared = ArrayList<FmRadioStream>()
    private val started = ArrayList<QueueHost>()
    /**
     * The starter's last lambda records each stream it is asked to prepare. Steps and commands
     * both land in submitted, so a test tells a toggle from a full start by the type of the single
     * entry. The "nav" in the host's meta is what a start request carries as its navigation id.
     */
    private val host = QueueHost(QueueEnvironment(lazyOf(QueueStarter(lazyOf(PlayerHolder(player)),
        lazyOf(QueueInteractions { step, _ -> submitted += step }), lazyOf(QueueCommandDispatcher { command, _ -> submitted += command }),
        scope) { prepared += it }), EvgenMeta(Messages.Unknown, "nav")))
    // Like changes wait here until the test runs them, as on the repository's own thread.
    private val likeChanges = ArrayList<Runnable>()
    /**
     * The controller's own meta "h1" and its ScreenId are what the sheet's analytics report, and
     * the listener records each host whose start it is told of.
     */
    private val controller = TrackOptionsController(scope, player, EvgenMeta(Messages.Unknown, "h1"), ScreenId.TrackActionsScreen, stream,
        QueueContext(host, QueueListener { started += it }), RadioRepository(CoroutineScope(Executor { likeChanges += it }.asCoroutineDispatcher())))

    @After
    fun stop() {
        // Cancelling ends the coroutines on the shared scope, and clearing the event list keeps
        // one test's analytics out of the next.
        scope.cancel()
        AppMetrica.reportedEvents.clear()
    }

    private fun play(playing: Boolean) {
        // The current playable and the queue source both carry this stream's id "jazz", which is
        // how the controller recognises its own station as the current one.
        player.state.value = PlayerSnapshot(CurrentQueueState(object : PlaybackQueue {
            override fun currentPlayable() = FmRadioPlayable(stream, AnalyticsValues(AnalyticsData("nav", "r")))
            override fun source() = QueueSource(FmRadioContentId("jazz"))
        }), playing)
    }

    @Test
    fun anotherQueuesStationIsPreparedAndStartedAndItsStartToldOnce() {
        assertSame(NotInCurrentQueueState, controller.isInQueue.value)
        // With no current queue, a start prepares the stream and submits one full command: reset,
        // then load, then play.
        controller.startQueue()
        assertEquals(listOf(stream), prepared)
        val command = submitted.single() as QueueCommand
        assertEquals(listOf(ResetStep::class, LoadStep::class, PlayStep::class), command.steps.map { it::class })
        val task = command.task as StartTask
        val request = task.request as FmRadioStartRequest
        assertEquals(FmRadioContentId("jazz"), request.contentId)
        assertEquals("nav", request.analyticsValues.fromData.navigationId)
        // Only the start of this request tells the listener.
        task.onStarted("other")
        assertEquals(emptyList<QueueHost>(), started)
        // The request id inside the request's analytics is the one the task waits for before it
        // tells the listener.
        task.onStarted(request.analyticsValues.fromData.requestId)
        assertEquals(listOf(host), started)

        // Once the queue is current, the playing flag alone picks between the playing and paused
        // states.
        play(true)
        assertSame(PlayingInCurrentQueueState, controller.isInQueue.value)
        play(false)
        assertSame(PausedInCurrentQueueState, controller.isInQueue.value)
    }

    @Test
    fun theStationOfTheCurrentQueueIsOnlyToggled() {
        play(true)
        // When its station is already current, a start becomes a toggle: a single step, no
        // command, and nothing prepared.
        controller.startQueue()
        assertTrue(submitted.single() is ToggleStep)
        assertEquals(emptyList<FmRadioStream>(), prepared)
    }

    @Test
    fun aLikeTapTogglesTheLikeAndTheSheetReportsItsOpeningTapsAndClosing() {
        controller.reportSheetVisibility(true)
        controller.onLikeClicked()
        // Each tap only queues a change, and running that change is what updates isLiked.
        likeChanges.removeAt(0).run()
        assertTrue(controller.isLiked.value)
        controller.onLikeClicked()
        likeChanges.removeAt(0).run()
        assertEquals(false, controller.isLiked.value)
        controller.reportSheetVisibility(false)

        val events = AppMetrica.reportedEvents
        assertEquals(listOf("BottomSheet.Showed", "BottomSheet.Tapped", "BottomSheet.Tapped", "BottomSheet.Closed"), events.map { it.name })
        // The two tap events carry the direction of each change: like first, then unlike.
        assertEquals(listOf("like", "unlike"), events.slice(1..2).map { it.attributes!!["button_type"] })
        // The opening event names the screen, the controller's hash, and the stream's id and
        // title.
        assertEquals(listOf("track_actions_screen", "h1", "jazz", "Jazz"),
            listOf("page_id", "hash", "object_id", "object_name").map { events[0].attributes!![it] })
    }
}
