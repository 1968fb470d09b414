/*
 * Drives PlayerContentLambda instances in a Robolectric ComponentActivity. Each test builds one
 * from captured values plus an integer, then either composes it into a ComposeView or calls it
 * directly as a two-argument predicate. The show helper installs the lambda as content and returns
 * a reader. Each call to that reader advances the main looper, forces measure and layout, and
 * collects the merged semantics nodes, so every assertion sees the tree after pending work has
 * run. Clicks go through the OnClick semantics action. Results are checked on the objects the
 * lambda captured and on AppMetrica's recorded events, which stop() clears after each test.
 */
package app.player.ui

import android.os.Looper
import android.view.ViewGroup
import java.time.Duration
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.analytics2.PlayerAnalytics
import app.di2.GlobalContext
import app.player.focus.ExpandedPlayerPresenter
import app.player.focus.PlayerScreenTracker
import app.player.focus.PlayerScreenViewModel
import app.stations.search.SearchTracker
import app.stations.search.StationsViewModel
import display.Pinned
import environment.ContextEnvironment
import holders.ValueHolder
import io.appmetrica.analytics.AppMetrica
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import locals.AppLocals
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import playback.CommandList
import playback.ListOwner
import playback.PlaybackState
import playback.PlayerHeaderState
import player.StateOwner
import radio.RadioRepository
import starter.CoreQueueCommands

/** The player's and station toolbar's composable lambdas (PlayerContentLambda's kinds), shown in an activity. */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class, androidx.compose.runtime.InternalComposeApi::class)
@RunWith(RobolectricTestRunner::class)
class PlayerContentLambdaTest {
    /**
     * setup() moves the activity through create, start and resume and makes it visible, so content
     * set later is attached to a window and can be laid out.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    /**
     * Handed to each PlayerScreenViewModel; Unconfined starts coroutines on the calling thread
     * without dispatching, and stop() cancels the scope after each test.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    @After
    fun stop() {
        scope.cancel()
        // Idling after the cancel runs any main-looper tasks that were already posted before the
        // test ends.
        shadowOf(Looper.getMainLooper()).idle()
        // The event list is global; thePlayToggle test asserts the whole list, so it depends on
        // starting from an empty one.
        AppMetrica.reportedEvents.clear()
    }

    /** Shows [lambda] as the activity's content and returns its semantics nodes. */
    private fun show(lambda: PlayerContentLambda): () -> List<SemanticsNode> {
        app.uicompose.rearmComposeDispatcher()
        // The lambda is the whole composable body, called with the current composer and 0 as its
        // int argument, the (Composer, Int) shape that composable lambdas take.
        activity.setContentView(ComposeView(activity).apply { setContent { lambda.invoke(currentComposer, 0) } })
        // android.R.id.content holds the ComposeView as its first child, and the ComposeView's
        // first child is the view that implements ViewRootForTest and owns the semantics tree.
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        // Returned as a function so a test can read the tree again after clicks, with each read
        // settling pending work first.
        return {
            // Advancing the clock by a second also runs tasks scheduled within that second, not
            // only those already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // Forced so nodes added by the latest recomposition are placed before they are read.
            root.measureAndLayoutForTest()
            // true requests the merged tree, so a button and its label count as one clickable
            // node.
            root.semanticsOwner.getAllSemanticsNodes(true)
        }
    }

    /**
     * Several tests call single() on this list or destructure it, so the number and order of
     * clickable nodes is part of what they assert.
     */
    private fun List<SemanticsNode>.clickables() = filter { it.config.getOrNull(SemanticsActions.OnClick) != null }

    /**
     * Calls the action lambda directly instead of simulating touch; !! throws if the node has an
     * OnClick entry without an action.
     */
    private fun SemanticsNode.click() = config[SemanticsActions.OnClick].action!!.invoke()

    /**
     * The view model resolves its state owner, queue commands and repository from
     * GlobalContext.current, so that graph must be initialised before a test calls this.
     */
    private fun expandedPlayer(list: CommandList): ExpandedPlayerPresenter {
        val graph = GlobalContext.current
        val viewModel = PlayerScreenViewModel(graph.get(StateOwner::class) as StateOwner,
            graph.get(CoreQueueCommands::class) as CoreQueueCommands, graph.get(RadioRepository::class) as RadioRepository, scope)
        // One view model backs both the tracker and the presenter, and the CommandList stays with
        // the caller, so the test can read the commands the presenter issues.
        return ExpandedPlayerPresenter(ListOwner(list), PlayerScreenTracker(ValueHolder(PlayerAnalytics()), viewModel), viewModel)
    }

    @Test
    fun theContentGetsTheEnvironmentOfTheActivity() {
        var seen: Any? = null
        // The inner composable records whatever AppLocals.LocalEnvironment resolves to at the
        // point where the content composes it.
        val content = T.a_2(1, { composer: Composer, _: Int -> seen = composer.consume(AppLocals.LocalEnvironment) }, true)
        // No extra provided values are passed, so the environment seen comes from the activity
        // alone; the reader is invoked at once to settle composition.
        show(PlayerContentLambda(emptyArray<androidx.compose.runtime.ProvidedValue<*>>(), 0, content))()
        // The environment must wrap this exact activity instance.
        assertSame(activity, (seen as ContextEnvironment).context)
    }

    @Test
    fun theHeaderShowsItsTitleAndItsCloseMovesThePlayersListOff() {
        val list = CommandList()
        val nodes = show(PlayerContentLambda(PlayerHeaderState("Jazz FM"), 2, expandedPlayer(list)))()
        // The title must appear as a node whose text list is exactly that one string.
        assertTrue(nodes.any { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf("Jazz FM") })
        // single() also asserts that the header has exactly one clickable node, its close button.
        nodes.clickables().single().click()
        // commands.value holds the last command together with its animate flag; !! fails if
        // closing issued nothing.
        val (command, animate) = list.commands.value!!
        // Closing must issue position -1 with offset 0, and without animation.
        assertEquals(listOf(-1, 0), listOf(command.position, command.offset))
        assertFalse(animate)
    }

    @Test
    fun thePlayToggleReportsItIsShownAndItsTap() {
        // Here nodes is the reader itself, so the first call below is what settles composition and
        // lets the toggle report that it was shown.
        val nodes = show(PlayerContentLambda(expandedPlayer(CommandList()), 3, mutableStateOf(PlaybackState(false))))
        val toggle = nodes().clickables().single()
        // Showed must already be reported from reading the tree, before any tap; comparing the
        // whole list also proves nothing else was sent.
        assertEquals(listOf("ExpandedPlayer.ActionButton.Showed"), AppMetrica.reportedEvents.map { it.name })
        toggle.click()
        val tapped = AppMetrica.reportedEvents.single { it.name == "ExpandedPlayer.ActionButton.Tapped" }
        // With the state built from false, the tap must report action_type "play".
        assertEquals("play", tapped.attributes!!["action_type"])
    }

    @Test
    fun theFocusPredicateHoldsOnlyForItsOwnPairOfStates() {
        // This kind is never composed; it is called directly as a predicate over two focus states.
        val predicate = PlayerContentLambda(FocusStateImpl.Inactive, 4, FocusStateImpl.Active)
        assertEquals(true, predicate.invoke(FocusStateImpl.Inactive, FocusStateImpl.Active))
        // Swapping the pair gives false, so argument order matters and not only which two states
        // are passed.
        assertEquals(false, predicate.invoke(FocusStateImpl.Active, FocusStateImpl.Inactive))
    }

    @Test
    fun theToolbarsButtonsToggleTheFavouriteAndPinTheScreen() {
        val viewModel = StationsViewModel()
        // The tracker wraps the view model that the asserts read, and its other inputs are null.
        val tracker = SearchTracker(viewModel, null, null, null, null)
        // The MutableState starts at false; nodes is kept as a reader so the tree can be read
        // again after the clicks.
        val nodes = show(PlayerContentLambda(tracker, 5, mutableStateOf(false)))
        // Destructuring takes the first two clickables in tree order as favourite and display
        // type, so reordering the toolbar would swap them.
        val (favourite, displayType) = nodes().clickables()
        favourite.click()
        // The like is visible right after the click, before the tree is read again.
        assertEquals(true, viewModel.likedState.value)
        displayType.click()
        // The pin is asserted only after this read settles the looper and the layout.
        nodes()
        assertEquals(Pinned, viewModel.displayType.value)
        // Both taps report Screen.ActionPerformed, in the order they were made.
        assertEquals(listOf("like", "pin"), AppMetrica.reportedEvents.filter { it.name == "Screen.ActionPerformed" }.map { it.attributes!!["action_type"] })
    }
}
