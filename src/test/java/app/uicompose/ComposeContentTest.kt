/*
 * Renders single composables in a Robolectric activity and checks what they produce. The checks
 * cover pixels drawn into a bitmap, semantics nodes read from the compose root, the activity's
 * back dispatcher, and theme values captured from inside a composition. Each test builds its own
 * ComponentActivity, sets content, then idles the main looper so composition and layout run before
 * anything is read. The @After idle drains frame work a test left queued.
 */
package app.uicompose

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.mutableStateOf
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.animation.VectorResourceContent
import app.ui2.DismissibleText
import app.ui.compat.ComposeUtils
import org.junit.Assert.assertEquals
import com.music.radio.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Content composables shown on their own: the vector icon, the dismissible banner, the back handler and the theme. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ComposeContentTest {

    @After
    fun idleMainLooper() {
        // A tap's queued frame work runs here, not lost at the next test's looper reset.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun vectorResourceIsDrawnInItsTint() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = ComposeView(activity)
        view.setContent { Box(Modifier.size(48.dp)) { VectorResourceContent("search", Color.Red, R.drawable.ic_search) } }
        activity.setContentView(view)
        // Idling runs the first composition and layout; without it the view still has zero width
        // and height and Bitmap.createBitmap would throw.
        shadowOf(Looper.getMainLooper()).idle()
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // At least one pixel must be exactly opaque red (the tint) and at least one fully
        // transparent, so the icon neither fills the whole 48dp box nor draws nothing.
        assertTrue(pixels.any { it == 0xFFFF0000.toInt() })
        assertTrue(pixels.any { it == 0 })
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun bannerShowsItsTextAndItsCloseButtonHidesIt() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var hidden = 0
        val view = ComposeView(activity)
        view.setContent { DismissibleText("No connection", { hidden++ }) }
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()
        // The ComposeView's first child is its Compose root; the ViewRootForTest cast gives access
        // to measureAndLayoutForTest and the semantics owner.
        val root = view.getChildAt(0) as ViewRootForTest
        root.measureAndLayoutForTest()
        // Reads the merged semantics tree; the banner must expose exactly one text and exactly one
        // clickable node, since single() throws on zero or several.
        val nodes = root.semanticsOwner.getAllSemanticsNodes(true)
        assertEquals(listOf("No connection"), nodes.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text })
        // Invokes the click action directly instead of sending a touch, so the dismiss callback
        // must have run by the next line, taking the counter from 0 to 1.
        nodes.single { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!()
        assertEquals(1, hidden)
    }

    @Test
    fun backGoesToTheHandlerOnlyWhileItIsEnabled() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // A snapshot state, so writing false later recomposes the handler with the new flag.
        val enabled = mutableStateOf(true)
        var backs = 0
        activity.setContent { ComposeUtils.BackHandler(enabled.value) { backs++ } }
        shadowOf(Looper.getMainLooper()).idle()
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, backs)
        enabled.value = false
        // The idle lets recomposition apply the disabled flag before the dispatcher is queried;
        // without it the callback could still count as enabled.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.onBackPressedDispatcher.hasEnabledCallbacks())
    }

    @Test
    @Config(qualifiers = "night")
    fun nightModeGivesTheDarkPaletteThatThemedColorsFollow() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var light: Boolean? = null
        var surface: Color? = null
        // The values are captured into locals from inside the composition and only read after the
        // idle that runs it.
        activity.setContent {
            ComposeUtils.ProvideCompositionLocals {
                light = MaterialTheme.colors.isLight
                surface = ComposeUtils.resolveThemedColor(R.color.surface_light, R.color.surface_dark)
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, light)
        // The themed colour must equal the dark resource converted to a Compose Color, which shows
        // the dark branch was chosen.
        assertEquals(Color(activity.getColor(R.color.surface_dark)), surface)
    }
}
