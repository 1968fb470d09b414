/*
 * Drives PlayerActionDispatcher with one receiver and one case number at a time, then checks the
 * receiver's state and the analytics events it reported. Receivers include a track options
 * controller composed in an activity, player presenters over a player screen view model, a search
 * tracker over a stations view model, a holder of Gson configurators and a stations loader pointed
 * at a mock web server. Tests that need playback run inside whilePlaying, which starts a station
 * and restarts the core afterwards even on failure. After each test, stop cancels the shared
 * scope, drains the main looper and clears the recorded events.
 */
package app.player.focus

import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import app.analytics2.PlayerAnalytics
import app.di2.GlobalContext
import app.media2.PlaybackStopper
import app.playback.awaitOnMain
import app.playback.core.PauseReason
import app.playback.playStation
import app.rating.LikeState
import app.screens.EvgenMeta
import app.lambda.Messages
import app.stations.search.SearchTracker
import app.stations.search.StationsViewModel
import app.trackui.rememberTrackOptions
import display.Pinned
import display.Unpinned
import fmradio.FmRadioStream
import functions.ActionFunction
import holders.ValueHolder
import io.appmetrica.analytics.AppMetrica
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import model.Idle
import navigation.Navigator
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import playback.CommandList
import playback.ListOwner
import playbackstate.isPlaying
import player.StateOwner
import radio.RadioRepository
import screens.ExpandedPlayerScreen
import starter.CoreQueueCommands
import station.ui.LoadingState
import station.ui.ReadyState
import station.ui.StationColorScheme
import station.ui.StationUiData
import track.options.TrackOptionsController
import transitions.DefaultTransition

/** The player's and station screen's actions (PlayerActionDispatcher's cases) over the start's graph. */
@RunWith(RobolectricTestRunner::class)
class PlayerActionDispatcherTest {
    private val graph = GlobalContext.current
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    /**
     * Every dispatcher is built with the same arguments except the receiver and the case; invoke
     * returns the result of the action that runs.
     */
    private fun dispatch(receiver: Any, case: Int) =
        PlayerActionDispatcher(0, receiver, receiver.javaClass, "action", "action()V", 0, case).invoke()

    /**
     * Attribute maps of the events with the given name, in report order; !! throws for an event
     * that has no attributes.
     */
    private fun events(name: String) = AppMetrica.reportedEvents.filter { it.name == name }.map { it.attributes!! }

    @After
    fun stop() {
        // View models built in a test share this scope, so cancelling it stops their coroutines.
        scope.cancel()
        // Draining the main looper runs tasks posted during the test before the events are cleared
        // for the next one.
        shadowOf(Looper.getMainLooper()).idle()
        AppMetrica.reportedEvents.clear()
    }

    /** The player screens' view model over the graph's player state, queue taps and liked stations. */
    private fun playerViewModel() = PlayerScreenViewModel(graph.get(StateOwner::class) as StateOwner,
        graph.get(CoreQueueCommands::class) as CoreQueueCommands, graph.get(RadioRepository::class) as RadioRepository, scope)

    /** Plays a station on the graph's core, runs [block], then stops the core again. */
    private fun whilePlaying(block: (PlayerScreenViewModel) -> Unit) {
        val stopper = graph.get(PlaybackStopper::class) as PlaybackStopper
        val viewModel = playerViewModel()
        try {
            // The block runs only after the player state reports playing and a current station is
            // known.
            playStation(stopper.timer)
            awaitOnMain { viewModel.stateOwner.state.value.isPlaying() && viewModel.currentStation.flow.value != null }
            block(viewModel)
        } finally {
            // Runs in finally, so the core is restarted and idle again even when the block's
            // assertions fail.
            stopper.restart()
            awaitOnMain { stopper.timer.stateFlow.value == Idle }
        }
    }

    @Test
    fun trackOptionsOpenAndCloseTheSheetOfTheGridsController() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val stream = FmRadioStream("jazz", "Jazz", Uri.EMPTY, "", null, null, true, null, true, false, null, null, null)
        val tracker = SearchTracker(StationsViewModel(), null, EvgenMeta(Messages.Unknown, "h"), null, null)
        var controller: TrackOptionsController? = null
        activity.setContentView(ComposeView(activity).apply {
            // The composition hands out the controller it remembers; idling the looper lets
            // composition run before the controller is used.
            setContent { controller = rememberTrackOptions(tracker, StationUiData("Jazz", null, StationColorScheme(null), stream)) }
        })
        shadowOf(Looper.getMainLooper()).idle()

        // The events show cases 1 and 4 showing the sheet and cases 2 and 3 closing it, so it ends
        // closed.
        for (case in listOf(1, 2, 4, 3)) dispatch(controller!!, case)
        assertEquals(listOf("BottomSheet.Showed", "BottomSheet.Closed", "BottomSheet.Showed", "BottomSheet.Closed"),
            AppMetrica.reportedEvents.map { it.name })
        // The first Showed event carries the stream's id as object_id.
        assertEquals("jazz", events("BottomSheet.Showed")[0]["object_id"])
        assertFalse(controller!!.sheetShown)
    }

    @Test
    fun playPauseTapsReportTheActionTheyTriggerAndToggleTheCore() = whilePlaying { viewModel ->
        val tracker = PlayerScreenTracker(ValueHolder(PlayerAnalytics()), viewModel)
        // Playing: the collapsed player's tap reports Pause and pauses the core.
        dispatch(CollapsedPlayerPresenter(Navigator(), tracker, viewModel), 14)
        awaitOnMain { !viewModel.stateOwner.state.value.isPlaying() }
        val stopper = graph.get(PlaybackStopper::class) as PlaybackStopper
        // The pause goes through the core, so the session's pause reason becomes PAUSE.
        assertEquals(PauseReason.PAUSE, stopper.timer.player.sessionStore.pauseReason.value)
        val collapsed = events("CollapsedPlayer.ActionButton.Tapped").single()
        // The report carries the action taken plus the playing station's id and name.
        assertEquals(listOf("pause", "jazz", "Jazz"), listOf("action_type", "track_id", "track_name").map { collapsed[it] })

        // Paused: the expanded player's tap reports Play and resumes it.
        dispatch(ExpandedPlayerPresenter(ListOwner(CommandList()), tracker, viewModel), 10)
        awaitOnMain { viewModel.stateOwner.state.value.isPlaying() }
        // The expanded player reports play, because the core was paused when it was tapped.
        assertEquals("play", events("ExpandedPlayer.ActionButton.Tapped").single()["action_type"])
    }

    @Test
    fun theMiniPlayersLikeTogglesThePlayingStationsLikeOnlyOnceItsStateIsKnown() {
        val likes = graph.get(RadioRepository::class) as RadioRepository
        // No station plays: the like state is not known and the tap changes nothing.
        val idle = playerViewModel()
        dispatch(CollapsedPlayerPresenter(Navigator(), PlayerScreenTracker(ValueHolder(PlayerAnalytics()), idle), idle), 13)
        // The like state stays null while nothing plays, and the favourites stay empty.
        assertEquals(null, idle.uiState.flow.value)
        assertEquals(emptySet<String>(), likes.favoriteIds.value)

        whilePlaying { viewModel ->
            val presenter = CollapsedPlayerPresenter(Navigator(), PlayerScreenTracker(ValueHolder(PlayerAnalytics()), viewModel), viewModel)
            // Once a station plays, its like state is known and starts as neutral.
            assertEquals(LikeState.NEUTRAL, viewModel.uiState.flow.value)
            // Each case 13 switches between liked and neutral, and the repository's favourite ids
            // follow: jazz is added, then removed.
            dispatch(presenter, 13)
            awaitOnMain { viewModel.uiState.flow.value == LikeState.LIKED }
            assertEquals(setOf("jazz"), likes.favoriteIds.value)
            dispatch(presenter, 13)
            awaitOnMain { viewModel.uiState.flow.value == LikeState.NEUTRAL }
            assertEquals(emptySet<String>(), likes.favoriteIds.value)
        }
    }

    @Test
    fun theCollapsedPlayerOpensTheExpandedPlayerAndReportsTheNavigation() {
        val viewModel = playerViewModel()
        val navigator = Navigator()
        // Case 12 pushes exactly one entry onto the back stack.
        dispatch(CollapsedPlayerPresenter(navigator, PlayerScreenTracker(ValueHolder(PlayerAnalytics()), viewModel), viewModel), 12)
        val shown = navigator.backStack.value.single()
        assertEquals(listOf(ExpandedPlayerScreen, DefaultTransition), listOf(shown.screen, shown.transition))
        // No station plays: its id and name go out empty.
        val report = events("CollapsedPlayer.Navigated").single()
        // The report names the source and target screens along with the empty track id.
        assertEquals(listOf("collapsed_player_screen", "expanded_player_screen", ""), listOf("from", "to", "track_id").map { report[it] })
    }

    @Test
    fun theStationScreensFavouriteTogglesAndReportsTheActionAsShown() {
        val viewModel = StationsViewModel()
        val tracker = SearchTracker(viewModel, null, null, null, null)
        // Case 19 changes likedState synchronously, so it is checked without waiting.
        dispatch(tracker, 19)
        assertEquals(true, viewModel.likedState.value)
        shadowOf(Looper.getMainLooper()).idle()
        dispatch(tracker, 19)
        assertEquals(false, viewModel.likedState.value)

        val reports = events("Screen.ActionPerformed")
        assertEquals(listOf("like", "unlike"), reports.map { it["action_type"] })
        // The reported hash is the page hash from the tracker's analytics session.
        assertEquals(viewModel.searchTracker.analyticsSession().page.hash, reports[0]["hash"])
    }

    @Test
    fun theStationScreensPinSwitchesAndReportsTheActionAsShown() {
        val viewModel = StationsViewModel()
        val tracker = SearchTracker(viewModel, null, null, null, null)
        dispatch(tracker, 20)
        // The pin must show on both the view model and the tracker before the second tap; the
        // unpin is checked on the view model only.
        awaitOnMain { viewModel.displayType.value == Pinned && tracker.displayType.value == Pinned }
        dispatch(tracker, 20)
        awaitOnMain { viewModel.displayType.value == Unpinned }
        // Each tap reports its own action in turn.
        assertEquals(listOf("pin", "unpin"), events("Screen.ActionPerformed").map { it["action_type"] })
    }

    @Test
    fun theBackendsGsonIsBuiltWithEveryConfiguratorInTurn() {
        // Records the order in which the configurators run.
        val order = ArrayList<String>()
        val adapter = object : com.google.gson.TypeAdapter<Uri>() {
            override fun write(out: com.google.gson.stream.JsonWriter, value: Uri) { out.value("uri:$value") }
            override fun read(reader: com.google.gson.stream.JsonReader): Uri = Uri.parse(reader.nextString())
        }
        // Each configurator logs its name first and then applies its step to the builder.
        fun configurator(name: String, step: (com.google.gson.GsonBuilder) -> Any?) = object : ActionFunction<com.google.gson.GsonBuilder, Any?> {
            override fun invoke(builder: com.google.gson.GsonBuilder): Any? { order += name; return step(builder) }
        }
        val configurators = listOf(configurator("adapter") { it.registerTypeHierarchyAdapter(Uri::class.java, adapter) },
            configurator("nulls") { it.serializeNulls() })
        // Case 0 on the stations view model of this package builds the Gson by passing the builder
        // to each configurator in list order.
        val gson = dispatch(app.player.focus.StationsViewModel(configurators), 0) as com.google.gson.Gson
        assertEquals(listOf("adapter", "nulls"), order)
        // serializeNulls keeps the null entry, and the uri: prefix shows the hierarchy adapter
        // wrote the Uri.
        assertEquals("""{"u":"uri:a://b","n":null}""", gson.toJson(mapOf("u" to Uri.parse("a://b"), "n" to null)))
    }

    @Test
    fun anyOtherCaseReloadsTheStationsAfterMarkingThemLoading() {
        val server = MockWebServer()
        // One canned response holding a single station is queued for the reload.
        server.enqueue(MockResponse().setBody("""{"data":[{"radioId":"a","title":"Alpha FM","imageUrl":"i","streamUrl":"s1"}]}"""))
        server.start()
        // Points the stations backend at the mock server; the property is cleared in finally so
        // later tests do not see it.
        System.setProperty("radio.backend.url", server.url("/").toString())
        try {
            val viewModel = StationsViewModel()
            // Starting from Ready shows that case 21 sets Loading itself.
            viewModel.stationsState.value = ReadyState
            val earlier = kotlinx.coroutines.Job()
            // A prior load job is planted so the test can show the reload cancels it.
            viewModel.loadJob = earlier
            dispatch(SearchTracker(viewModel, null, null, null, null), 21)
            // Loading is set, and the earlier job cancelled, before the dispatch returns.
            assertEquals(LoadingState, viewModel.stationsState.value)
            assertTrue(earlier.isCancelled)
            awaitOnMain { viewModel.stationsState.value == ReadyState }
            // The loaded titles come from the queued JSON body.
            assertEquals(listOf("Alpha FM"), viewModel.settings.value!!.items.map { it.title })
        } finally {
            System.clearProperty("radio.backend.url")
            server.shutdown()
        }
    }
}
