/*
 * Exercises TextView helpers under Robolectric. Key events are mapped to an action code and to a
 * Compose key id. buildTextLayoutParams copies the view's paint, text direction and line breaking
 * settings. setLineHeightCompat turns a target line height into extra spacing, and the baseline
 * setters turn a target distance into view height or padding. A wrapped ActionMode.Callback
 * round-trips back to the same callback.
 */
package app.textfield

import android.view.KeyEvent
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TextViewCompatTest {

    @Test
    fun keyActionsMapToDownUpOrNone() {
        // ACTION_DOWN maps to 2, ACTION_UP to 1, and any other action, such as ACTION_MULTIPLE, to
        // 0.
        assertEquals(2, getKeyActionType(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)))
        assertEquals(1, getKeyActionType(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER)))
        assertEquals(0, getKeyActionType(KeyEvent(KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_ENTER)))
        // The Android Enter keycode maps to the keyCode of Compose's Key.Enter.
        assertEquals(androidx.compose.ui.input.key.Key.Enter.keyCode, getKeyId(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)))
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun layoutParamsCopyTheViewsPaintDirectionAndBreaking() {
        val view = TextView(RuntimeEnvironment.getApplication())
        // A non-default size makes copying of the paint observable.
        view.textSize = 21f
        // Password text is laid out left to right, not by its first strong character.
        view.transformationMethod = android.text.method.PasswordTransformationMethod.getInstance()
        view.breakStrategy = android.text.Layout.BREAK_STRATEGY_BALANCED
        view.hyphenationFrequency = android.text.Layout.HYPHENATION_FREQUENCY_FULL
        val params = buildTextLayoutParams(view)
        assertEquals(view.paint.textSize, params.textPaint.textSize)
        // The params hold a separate Paint, so changing it leaves the view's own paint untouched.
        org.junit.Assert.assertNotSame(view.paint, params.textPaint)
        // With password transformation the direction is the fixed LTR heuristic instead of one
        // chosen by the text.
        org.junit.Assert.assertSame(android.text.TextDirectionHeuristics.LTR, params.textDirection)
        assertEquals(android.text.Layout.BREAK_STRATEGY_BALANCED, params.breakStrategy)
        assertEquals(android.text.Layout.HYPHENATION_FREQUENCY_FULL, params.hyphenationFrequency)
    }

    @Test
    fun lineHeightAddsTheDifferenceToTheFontsSpacing() {
        val view = TextView(RuntimeEnvironment.getApplication())
        // The recommended line spacing of the view's paint in px, taken as the natural line
        // height.
        val fontSpacing = view.paint.getFontMetricsInt(null)
        view.setLineHeightCompat(fontSpacing + 5)
        // A line height 5 px above the natural spacing becomes lineSpacingExtra 5 with the
        // multiplier reset to 1.
        assertEquals(5f, view.lineSpacingExtra)
        assertEquals(1f, view.lineSpacingMultiplier)
    }

    @Test
    fun baselinesSetTheViewsHeightsAndCallbacksPassThrough() {
        val view = TextView(RuntimeEnvironment.getApplication())
        // The requested 90 px reads back as the view's firstBaselineToTopHeight.
        view.setFirstBaselineToTop(90)
        assertEquals(90, view.firstBaselineToTopHeight)
        val descent = view.paint.fontMetricsInt.bottom
        // Asking for the font bottom plus 40 px leaves exactly 40 px of bottom padding.
        view.setLastBaselineToBottom(descent + 40)
        assertEquals(40, view.paddingBottom)
        // A negative distance is refused with IllegalArgumentException.
        org.junit.Assert.assertTrue(runCatching { view.setLastBaselineToBottom(-1) }.exceptionOrNull() is IllegalArgumentException)
        val callback = object : android.view.ActionMode.Callback {
            override fun onCreateActionMode(mode: android.view.ActionMode?, menu: android.view.Menu?) = true
            override fun onPrepareActionMode(mode: android.view.ActionMode?, menu: android.view.Menu?) = true
            override fun onActionItemClicked(mode: android.view.ActionMode?, item: android.view.MenuItem?) = true
            override fun onDestroyActionMode(mode: android.view.ActionMode?) {}
        }
        // Unwrapping a wrapped callback returns the same instance.
        org.junit.Assert.assertSame(callback, unwrapCallback(wrapCallback(callback, view)))
    }
}
