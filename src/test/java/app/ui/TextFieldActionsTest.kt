/*
 * Runs text-field helpers (ReplaceTextLambda, ToggleAction, SelectionTapHandler, FocusClearLambda
 * and TextFieldSemanticsLambda) against real LegacyTextFieldState and TextFieldSelectionManager
 * objects, without composing a field. The file-level suppression lets the test reach foundation's
 * internal members. fieldState builds a state over "hello world" whose value callback stores into
 * changed and whose keyboard controller counts shown. Each test then asserts on those two fields
 * or on a clipboard stub. JUnit creates a new instance for each test, so changed starts at null
 * and shown at 0 every time.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import android.os.Bundle
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextDelegate
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.RecomposeScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The text field's semantics actions over foundation's own text-field state and selection manager. */
@RunWith(RobolectricTestRunner::class)
class TextFieldActionsTest {

    /**
     * The clipboard stub keeps the last text it was given; getText returns that text, or null
     * after a reset.
     */
    private class Clipboard : ClipboardManager {
        var clip: AnnotatedString? = null
        override fun getText() = clip
        override fun setText(annotatedString: AnnotatedString) { clip = annotatedString }
    }

    /**
     * Holds the last value reported through any onValueChange callback; null means no change was
     * reported.
     */
    private var changed: TextFieldValue? = null

    /**
     * Counts calls to the keyboard controller's show.
     */
    private var shown = 0

    @After
    fun idleMainLooper() {
        // The field's state writes queue Compose's apply notifications on the main looper.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Builds a field state with a font resolver from the Robolectric application, a density of 1
     * and the text "hello world".
     */
    private fun fieldState(): LegacyTextFieldState {
        val resolver = createFontFamilyResolver(RuntimeEnvironment.getApplication())
        val density = Density(1f)
        val text = AnnotatedString("hello world")
        // With a no-op invalidate, writes to the state need no running composition.
        val scope = object : RecomposeScope { override fun invalidate() {} }
        val state = LegacyTextFieldState(TextDelegate(text, TextStyle.Default, density = density, fontFamilyResolver = resolver), scope, object : SoftwareKeyboardController {
            override fun show() { shown++ }
            override fun hide() {}
        })
        val focus = object : FocusManager {
            override fun clearFocus(force: Boolean) {}
            override fun moveFocus(focusDirection: FocusDirection) = false
        }
        // update gives the state the callback that stores each new value in changed, so edits made
        // later through this state show up in the assertions.
        state.update(text, text, TextStyle.Default, true, density, resolver, { changed = it }, KeyboardActions.Default, focus, Color.Unspecified)
        return state
    }

    @Test
    fun insertReplacesTheSelectionAndPutsTheCursorAfterIt() {
        // The range 6..11 selects "world" in "hello world".
        val value = TextFieldValue("hello world", TextRange(6, 11))
        val insert = ReplaceTextLambda(false, true, fieldState(), SemanticsConfiguration(), value)
        // "there" replaces 6..11, which gives "hello there", and the cursor lands at 6 + 5 = 11.
        assert(insert(AnnotatedString("there")))
        assertEquals(TextFieldValue("hello there", TextRange(11)), changed)
    }

    @Test
    fun singleLineFieldRefusesTheInsert() {
        // With the first flag set, the insert returns false and reports no value.
        val insert = ReplaceTextLambda(true, true, fieldState(), SemanticsConfiguration(), TextFieldValue("hello"))
        assertFalse(insert(AnnotatedString("x")))
        assertNull(changed)
    }

    @Test
    fun copyKeepsTheTextAndCutRemovesIt() {
        val clipboard = Clipboard()
        val manager = TextFieldSelectionManager()
        manager.value = TextFieldValue("hello world", TextRange(0, 5))
        manager.clipboardManager = clipboard
        manager.onValueChange = { changed = it }

        // Code 2 returns true, puts "hello" (range 0..5) on the clipboard and collapses the
        // selection to its end, 5, leaving the text as it was.
        assertEquals(true, ToggleAction(manager, 2)())
        assertEquals("hello", clipboard.clip?.text)
        assertEquals(TextFieldValue("hello world", TextRange(5)), changed)

        // The clip is cleared, so the "hello" read afterwards must have come from the cut itself.
        clipboard.clip = null
        // Code 5 returns Unit, copies "hello" and removes 0..5, which leaves " world".
        assertEquals(Unit, ToggleAction(manager, 5)())
        assertEquals("hello", clipboard.clip?.text)
        assertEquals(" world", changed?.text)
    }

    /**
     * Focuses the state and gives the manager the selection 0..5 and the recording callback, then
     * returns a tap handler with an identity offset mapping.
     */
    private fun tapOn(state: LegacyTextFieldState): SelectionTapHandler {
        state.hasFocus = true
        val manager = TextFieldSelectionManager()
        manager.state = state
        manager.value = TextFieldValue("hello world", TextRange(0, 5))
        manager.onValueChange = { changed = it }
        return SelectionTapHandler(state, FocusRequester(), true, true, manager, OffsetMapping.Identity)
    }

    @Test
    fun tapDuringSelectionEndsItWithACursor() {
        val state = fieldState()
        // With selection handles showing, a tap at (3, 3) collapses the 0..5 selection to its end,
        // 5, and switches the handles to Cursor.
        state.handleState = HandleState.Selection
        tapOn(state)(Offset(3f, 3f))
        assertEquals(TextFieldValue("hello world", TextRange(5)), changed)
        assertEquals(HandleState.Cursor, state.handleState)
    }

    @Test
    fun tapBeforeAnyLayoutIsDropped() {
        // The handle state is left untouched here; the tap then reports no value and the handles
        // stay None.
        val state = fieldState()
        tapOn(state)(Offset(3f, 3f))
        assertNull(changed)
        assertEquals(HandleState.None, state.handleState)
    }

    @Test
    fun clickOnAFocusedEditableFieldShowsTheKeyboard() {
        val state = fieldState()
        state.hasFocus = true
        // On a focused state with the last flag false, the click returns true and shows the
        // keyboard once.
        assertEquals(true, FocusClearLambda(state, FocusRequester(), false)())
        assertEquals(1, shown)
        // With the last flag true, no further show call happens, so the count stays at 1.
        FocusClearLambda(state, FocusRequester(), true)()
        assertEquals(1, shown)
    }

    @Test
    fun disposingASingleLineEntryUnregistersItsSavedStateKey() {
        // The registry of a real activity gives the provider lookup used below.
        val registry = Robolectric.buildActivity(ComponentActivity::class.java).setup().get().savedStateRegistry
        registry.registerSavedStateProvider("field") { Bundle() }
        // With false, the provider registered under "field" is left in place; with true, it is
        // unregistered.
        FocusClearLambda(false, registry, "field")()
        assert(registry.getSavedStateProvider("field") != null)
        FocusClearLambda(true, registry, "field")()
        assertNull(registry.getSavedStateProvider("field"))
    }

    /**
     * Applies TextFieldSemanticsLambda to a new configuration over "hello world" with selection
     * 0..5, identity mappings and a fresh field state, then returns the filled configuration.
     */
    private fun semantics(editable: Boolean, singleLine: Boolean): SemanticsConfiguration {
        val text = AnnotatedString("hello world")
        val config = SemanticsConfiguration()
        TextFieldSemanticsLambda(
            TransformedText(text, OffsetMapping.Identity), TextFieldValue(text, TextRange(0, 5)), editable, singleLine,
            ImeOptions.Default, fieldState(), OffsetMapping.Identity, TextFieldSelectionManager(), FocusRequester(),
        )(config)
        return config
    }

    @Test
    fun editableFieldExposesItsTextAndSetTextReplacesIt() {
        val config = semantics(editable = true, singleLine = false)
        assertEquals("hello world", config[SemanticsProperties.EditableText].text)
        assertEquals(TextRange(0, 5), config[SemanticsProperties.TextSelectionRange])
        // SetText with "bye" reports the value "bye" with the cursor at its end, 3.
        assertEquals(true, config[SemanticsActions.SetText].action!!(AnnotatedString("bye")))
        assertEquals(TextFieldValue("bye", TextRange(3)), changed)
        assert(config.getOrNull(SemanticsActions.PasteText) != null)
    }

    @Test
    fun singleLineFieldGetsNoEditingActions() {
        val config = semantics(editable = true, singleLine = true)
        // Even with editable passed as true, the single-line flag makes IsEditable false and
        // leaves out SetText and PasteText, while CopyText stays.
        assertEquals(false, config[SemanticsProperties.IsEditable])
        assertNull(config.getOrNull(SemanticsActions.SetText))
        assertNull(config.getOrNull(SemanticsActions.PasteText))
        assert(config.getOrNull(SemanticsActions.CopyText) != null)
    }

    @Test
    fun setSelectionAppliesAnInRangeSelectionOnly() {
        val setSelection = semantics(editable = true, singleLine = false)[SemanticsActions.SetSelection].action!!
        // An end of 40 lies beyond the 11 characters, so the call returns false and reports
        // nothing; 2..4 is in range and is applied as it is.
        assertFalse(setSelection(3, 40, false))
        assertNull(changed)
        assert(setSelection(2, 4, false))
        assertEquals(TextFieldValue("hello world", TextRange(2, 4)), changed)
    }
}
