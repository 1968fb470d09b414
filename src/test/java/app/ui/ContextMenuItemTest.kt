/*
 * Composes a single context-menu item built by SelectionLambda with a fixed "Paste" label, an
 * empty icon and an action that counts presses, then reads it back through the Compose semantics
 * tree. The main looper is idled before the tree is read, so composition and layout have run. The
 * test finds the one clickable node, checks its text and fires its click action directly. The only
 * state shared between the item and the assertions is the clicks counter, which the action lambda
 * captures.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.ui

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The text field's context-menu item: its label shows, and a tap runs its action. */
@RunWith(RobolectricTestRunner::class)
class ContextMenuItemTest {

    @Test
    fun itemShowsItsLabelAndATapRunsIt() {
        var clicks = 0
        // The label has the two-argument shape the item calls with a Composer and an Int; it
        // ignores both and yields "Paste", which the text assertion later expects.
        val label: (Composer, Int) -> Any? = { _, _ -> "Paste" }
        val icon: Function3<Any?, Any?, Any?, Unit> = { _, _, _ -> }
        // Every call to the last lambda raises clicks, so the final assertion counts how often the
        // item's action ran.
        val item = SelectionLambda(label, true, Modifier, icon, { clicks++ })
        val colors = ContextMenuColors(Color.White, Color.Black, Color.Black, Color.Gray, Color.Gray)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = ComposeView(activity)
        // The item is invoked with the colors, the composer that is current at this point and 0 as
        // its Int argument.
        view.setContent { item(colors, currentComposer, 0) }
        activity.setContentView(view)
        // Idling for one second of virtual time lets composition, layout and semantics finish
        // before the tree is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // The ComposeView's first child is its Compose owner, which implements ViewRootForTest and
        // gives access to the semantics owner.
        val root = view.getChildAt(0) as ViewRootForTest
        // The merged tree is searched, and single throws unless exactly one node has a click
        // action, so a second clickable node would fail here.
        val node = root.semanticsOwner.getAllSemanticsNodes(true)
            .single { it.config.getOrNull(SemanticsActions.OnClick) != null }
        assertEquals("Paste", node.config[SemanticsProperties.Text].single().text)
        // The click action is run directly, without touch input, so this checks only the wiring
        // from semantics to the item's action.
        node.config[SemanticsActions.OnClick].action!!()
        assertEquals(1, clicks)
        // The press queues work on Compose's UI dispatcher; left queued, the next test's looper
        // reset drops it and that dispatcher never runs again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
