/*
 * Renders a row of three 20 dp boxes under native Robolectric graphics, draws the view into a
 * bitmap and samples single pixels. The samples check that withColorFilter clips the red fill to a
 * circle and that withNoColorFilter clips an oversized blue rectangle to its own box. The mdpi
 * qualifier makes 1 dp equal 1 px, so dp sizes and pixel coordinates line up directly.
 */
package app.textfield

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The clipping layers: one clips its content to a shape, the other to its own bounds. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "mdpi")
class ClipModifierTest {

    @After
    fun idleFrames() {
        // Drains main-looper work still queued after the test, so posted frames do not run during
        // the next test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun contentIsClippedToTheShapeOrTheBounds() {
        // setup() drives the activity to resumed, so the ComposeView set on it attaches to a
        // window and can compose.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = ComposeView(activity)
        view.setContent {
            Row {
                Box(withColorFilter(Modifier.size(20.dp), CircleShape).background(Color.Red))
                // Draws 20 px past its right edge, where the next box leaves a gap.
                Box(withNoColorFilter(Modifier.size(20.dp)).drawBehind { drawRect(Color.Blue, size = size.copy(width = size.width * 2)) })
                Box(Modifier.size(20.dp))
            }
        }
        activity.setContentView(view)
        // Runs the pending composition, measure and layout, so view.width and view.height are
        // nonzero when the bitmap is sized.
        shadowOf(Looper.getMainLooper()).idle()
        // The Row wraps three 20 px boxes, so the bitmap is 60 by 20 px.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // (10, 10) is the circle's centre in the first box, so the red fill shows there.
        assertEquals(0xFFFF0000.toInt(), bitmap.getPixel(10, 10))
        // (1, 1) is about 12.7 px from the centre of a circle of radius 10, so it lies outside the
        // clip and stays transparent.
        assertEquals(0, bitmap.getPixel(1, 1))
        // (30, 10) lies inside the second box, which spans x 20 to 40.
        assertEquals(0xFF0000FF.toInt(), bitmap.getPixel(30, 10))
        // The blue rectangle would reach x 60, but x 50 is in the third box; a transparent pixel
        // there shows the clip stops at the second box's edge.
        assertEquals(0, bitmap.getPixel(50, 10))
    }
}
