/*
 * Composes a 100dp Box that carries the scroller modifier from ScrollableModifierLambda over a
 * vertical TextFieldScrollerPosition, then feeds raw MotionEvents to the ComposeView. The position
 * is given a viewport and content size before composition, and the drag plus the fling that
 * follows are let run before the offset is read. The assertion shows the offset stops at the
 * overflow even though the drag is longer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.activity.ComponentActivity
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The text field's scroller modifier: a drag moves the field's text, no further than its overflow. */
@RunWith(RobolectricTestRunner::class)
class TextFieldScrollTest {

    @Test
    fun dragScrollsTheFieldWithinItsOverflow() {
        app.uicompose.rearmComposeDispatcher()
        val position = TextFieldScrollerPosition(Orientation.Vertical)
        // A viewport of 100 against content of 130 leaves 30 px of overflow, the most the offset
        // can reach.
        position.update(Orientation.Vertical, Rect.Zero, 100, 130)
        val scroller = ScrollableModifierLambda(position, true, MutableInteractionSource())
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = ComposeView(activity)
        view.setContent {
            Box(Modifier.size(100.dp).composed { scroller(this, currentComposer, 0) })
        }
        activity.setContentView(view)
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(Duration.ofSeconds(1))

        val start = SystemClock.uptimeMillis()
        // Every event shares the down time start, and its event time moves forward by at.
        fun touch(action: Int, y: Float, at: Long) =
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + at, action, 50f, y, 0))
        touch(MotionEvent.ACTION_DOWN, 90f, 0)
        // Eight moves of 10 px, 16 ms apart, take y from 90 to 10, a drag of 80 px upward.
        for (step in 1..8) touch(MotionEvent.ACTION_MOVE, 90f - step * 10f, step * 16L)
        touch(MotionEvent.ACTION_UP, 10f, 9 * 16L)
        // Long enough for the fling to end, so no frame is left queued for the next test.
        looper.idleFor(Duration.ofSeconds(5))

        // The 80 px drag and its fling are held to the 30 px overflow.
        assertEquals(30f, position.offset)
    }
}
