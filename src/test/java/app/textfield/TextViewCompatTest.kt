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
        assertEquals(2, getKeyActionType(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)))
        assertEquals(1, getKeyActionType(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER)))
        assertEquals(0, getKeyActionType(KeyEvent(KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_ENTER)))
        assertEquals(androidx.compose.ui.input.key.Key.Enter.keyCode, getKeyId(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)))
    }

    @Test
    fun lineHeightAddsTheDifferenceToTheFontsSpacing() {
        val view = TextView(RuntimeEnvironment.getApplication())
        val fontSpacing = view.paint.getFontMetricsInt(null)
        view.setLineHeightCompat(fontSpacing + 5)
        assertEquals(5f, view.lineSpacingExtra)
        assertEquals(1f, view.lineSpacingMultiplier)
    }
}
