package app.ui.host

import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.audio.writeWav
import app.di2.GlobalContext
import app.media2.PlaybackStopper
import app.playback.awaitOnMain
import app.playback.core.PauseReason
import app.uicompose.rearmComposeDispatcher
import app.uicompose.stations
import com.music.radio.MainActivity
import java.io.File
import java.time.Duration
import model.Idle
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import playbackstate.isPlaying
import player.StateOwner
import radio.RadioRepository

/** MainActivity's host screen: the station grid with the player panel over it, whose taps reach the start graph's player. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class HostScreenTest {
    private val server = MockWebServer()
    private val stream = writeWav(File.createTempFile("alpha", ".wav").apply { deleteOnExit() }, 480_000)
    private val stopper get() = GlobalContext.current.get(PlaybackStopper::class) as PlaybackStopper
    private val playing get() = (GlobalContext.current.get(StateOwner::class) as StateOwner).state.value.isPlaying()
    private lateinit var activity: MainActivity
    private lateinit var root: ViewRootForTest

    @Before
    fun start() {
        rearmComposeDispatcher()
        // A stream the player can play: an unreachable one fails, and the error's recovery resumes a paused station.
        server.enqueue(MockResponse().setBody("""{"data":[{"radioId":"a","title":"Alpha FM","imageUrl":"i","streamUrl":"${Uri.fromFile(stream)}"}]}"""))
        server.start()
        System.setProperty("radio.backend.url", server.url("/").toString())
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        awaitOnMain { activity.stations().settings.value != null }
        layout()
        // A tap on the station's card (the first node with its title) plays it.
        click(nodes().first { title(it) == "Alpha FM" })
        awaitOnMain { playing }
        // The panel shows once the player has taken the station, which can come after the core plays.
        awaitOnMain { layout(); nodes().count { title(it) == "Alpha FM" } == 2 }
    }

    @After
    fun stop() {
        stopper.restart()
        awaitOnMain { stopper.timer.stateFlow.value == Idle }
        shadowOf(Looper.getMainLooper()).idle()
        System.clearProperty("radio.backend.url")
        server.shutdown()
    }

    private fun layout() {
        // The panel slides in over frames, so frame time is let pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        root.measureAndLayoutForTest()
    }

    private fun nodes() = root.semanticsOwner.getAllSemanticsNodes(true)

    private fun title(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    private fun toggles() = nodes().filter { it.config.getOrNull(SemanticsProperties.ContentDescription)?.single() in listOf("Play", "Pause") }

    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        layout()
    }

    @Test
    fun aTapOnAStationShowsThePanelWithItsTitle() {
        // The card's title, then the panel's (its row) with its play button showing Pause.
        assertEquals(listOf("Alpha FM", "Alpha FM"), nodes().mapNotNull { title(it) }.filter { it == "Alpha FM" })
        assertEquals(listOf("Pause"), toggles().map { it.config[SemanticsProperties.ContentDescription].single() })
    }

    @Test
    fun thePanelsPlayButtonPausesTheCoreAndASecondTapResumesIt() {
        click(toggles().single())
        awaitOnMain { !playing }
        assertEquals(PauseReason.PAUSE, stopper.timer.player.sessionStore.pauseReason.value)
        layout()
        click(toggles().single())
        awaitOnMain { playing }
        assertTrue(playing)
    }

    @Test
    fun thePanelsHeartLikesTheStation() {
        // The heart has no semantics of its own: it sits in the 40dp just before the play button.
        val button = toggles().single().boundsInRoot
        val x = button.left - 20 * activity.resources.displayMetrics.density
        val time = SystemClock.uptimeMillis()
        val view = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, button.center.y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, x, button.center.y, 0))
        val likes = GlobalContext.current.get(RadioRepository::class) as RadioRepository
        awaitOnMain { likes.favoriteIds.value.isNotEmpty() }
        assertEquals(setOf("a"), likes.favoriteIds.value)
    }

    @Test
    fun aTapOnThePanelOpensTheExpandedPlayerWhoseToggleWorksAndWhoseCloseReturns() {
        click(nodes().last { title(it) == "Alpha FM" })
        // The expanded player's header (its close, then the title) and its play toggle, over the panel.
        val (close, toggle) = nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null }.takeLast(2)
        assertEquals(listOf("Alpha FM", "Alpha FM", "Alpha FM"), nodes().mapNotNull { title(it) }.filter { it == "Alpha FM" })
        click(toggle)
        awaitOnMain { !playing }
        assertEquals(PauseReason.PAUSE, stopper.timer.player.sessionStore.pauseReason.value)
        click(close)
        // Back on the station screen: only the panel's play button is left.
        assertEquals(1, toggles().size)
        assertEquals(2, nodes().count { title(it) == "Alpha FM" })
    }
}
