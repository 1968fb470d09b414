/*
 * Starts a panel host activity through startPanelHost, which is given a MutableStateFlow for the
 * current stream and a ViewModelHost binding, then adds ComposeScreen to it as a fragment. The
 * test counts clickable semantics nodes before and after the flow changes from null to a station.
 * buttons idles the looper and lays out before each count, so the count reflects the latest flow
 * value.
 */
package app.ui.compose

import viewmodel.startPanelHost
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.config.DependencyHolder
import app.di2.GlobalContext
import fmradio.FmRadioStream
import java.time.Duration
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import viewmodel.ViewModelHost

/** The card screen draws the playing station's card through its content lambdas (ScreenContentLambda, ThemedContent). */
@RunWith(RobolectricTestRunner::class)
class ComposeScreenTest {
    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun theScreenShowsTheCardOfTheStationThatStartsPlaying() {
        // Starts as null, so the first count sees a screen with no station.
        val current = MutableStateFlow<FmRadioStream?>(null)
        val activity = startPanelHost(current) {
            bind(ViewModelHost::class).singleton { ViewModelHost(DependencyHolder()) }
        }
        val screen = ComposeScreen(GlobalContext.current)
        // commitNow attaches the fragment at once, so requireView below has a view to return.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val root = (screen.requireView() as ComposeView).getChildAt(0) as ViewRootForTest
        // Idling lets the flow change recompose, and measureAndLayoutForTest brings semantics in
        // line with the new layout before nodes are counted.
        fun buttons(): Int {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            root.measureAndLayoutForTest()
            return root.semanticsOwner.getAllSemanticsNodes(true).count { it.config.getOrNull(SemanticsActions.OnClick) != null }
        }
        // A card without a station has no button; the playing station's card has one.
        assertEquals(0, buttons())
        // Setting the value is the only change between the two counts, so the count going from 0
        // to 1 comes from this station.
        current.value = FmRadioStream("1", "Jazz", Uri.parse("https://host/1"), "img1", null, null, true, null, true, false, null, null, null)
        assertEquals(1, buttons())
        // Drains work still queued on the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
