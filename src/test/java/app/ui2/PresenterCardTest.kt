/*
 * Renders ComposeHelpers.renderPresenter over a Card, a ThumbnailPresenter whose scope holds one
 * fixed state, and checks selectedState together with the card's clickable nodes. show rearms the
 * Compose dispatcher, composes the card, settles animations and lays out before returning the
 * root. A card with a stream state shows one toggle button, and a NoThumbnail card shows none.
 */
package app.ui2

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.thumbnail.NoThumbnail
import app.thumbnail.ThumbnailUiState
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import presenters.ThumbnailPresenter

/** The presenter card (ComposeHelpers.renderPresenter) over a thumbnail state. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class PresenterCardTest {

    /**
     * Taking Any lets the same card wrap either a ThumbnailUiState or NoThumbnail.
     */
    class Card(state: Any) : ThumbnailPresenter() {
        override val scope = MutableStateFlow(state)
    }

    private fun show(card: Card): ViewRootForTest {
        app.uicompose.rearmComposeDispatcher()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = ComposeView(activity)
        view.setContent { ComposeHelpers.renderPresenter(card, Modifier) }
        activity.setContentView(view)
        settle()
        return (view.getChildAt(0) as ViewRootForTest).also { it.measureAndLayoutForTest() }
    }

    /** Runs the box scale animations to their end, so no frame is left pending for later tests. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * Returns the clickable nodes of the merged semantics tree.
     */
    private fun buttons(root: ViewRootForTest) =
        root.semanticsOwner.getAllSemanticsNodes(true).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }

    @Test
    fun shownCardStartsOffAndItsButtonToggles() {
        val card = Card(ThumbnailUiState("Jazz", null, Color.Red, true))
        // It is set to true before showing, so the later false shows that rendering resets it.
        card.selectedState.value = true
        val root = show(card)
        assertFalse(card.selectedState.value)
        // single fails unless the card has exactly one button; after the click and a settle,
        // selectedState turns true.
        buttons(root).single().config[SemanticsActions.OnClick].action!!()
        settle()
        assertTrue(card.selectedState.value)
    }

    @Test
    fun cardWithoutStreamHasNoButton() {
        // A card over NoThumbnail exposes no clickable node.
        assertEquals(0, buttons(show(Card(NoThumbnail))).size)
    }
}
