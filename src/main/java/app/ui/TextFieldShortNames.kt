/*
 * Gives Compose foundation's text-field, semantics, focus, saved-state and composer members short
 * extension names for the text-field lambdas of this package. Most of them forward to a single
 * member. The file-level suppressions let it reach foundation's internal types, such as
 * LegacyTextFieldState, TextFieldSelectionManager and HandleState. Small wrapper classes carry
 * values in types of this module. Nothing is kept here: every call reads or writes the receiver it
 * is given.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class, androidx.compose.runtime.InternalComposeApi::class)

package app.ui

import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextLayoutResultProxy
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditProcessor
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextInputSession
import androidx.compose.ui.text.input.TransformedText
import androidx.savedstate.SavedStateRegistry

// The short member names the text-field lambdas of this package call on Compose foundation's
// text-field classes, each the member it stands for.

internal fun TextFieldSelectionManager.b(cancelSelection: Boolean) = copy(cancelSelection)

internal fun TextFieldSelectionManager.d() = cut()

/**
 * With true, the floating toolbar is shown once selection mode is entered.
 */
internal fun TextFieldSelectionManager.f(showFloatingToolbar: Boolean) = enterSelectionMode(showFloatingToolbar)

internal fun TextFieldSelectionManager.k() = hideSelectionToolbar()

internal fun TextFieldSelectionManager.l() = paste()

internal fun TextFieldSelectionManager.m() = selectAll()

/**
 * The plain characters, with the spans dropped.
 */
internal val AnnotatedString.a: String get() = text

/**
 * Keeps the styled text; its a gives the plain characters.
 */
internal val TextFieldValue.a: AnnotatedString get() = annotatedString

/** The selection packed into one Long: start in the high 32 bits, end in the low 32. */
internal val TextFieldValue.b: Long get() = (selection.start.toLong() shl 32) or (selection.end.toLong() and 0xFFFFFFFFL)

internal val LegacyTextFieldState.d: EditProcessor get() = processor

internal val LegacyTextFieldState.e: TextInputSession? get() = inputSession

internal val LegacyTextFieldState.t: (TextFieldValue) -> Unit get() = onValueChange

/**
 * Applies the commands in order to the processor's buffer and returns the value that results.
 */
internal fun EditProcessor.B0(commands: List<EditCommand>): TextFieldValue = apply(commands)

/**
 * Passes the previous value along with the new one; a null previous value is accepted here.
 */
internal fun TextInputSession.a(oldValue: TextFieldValue?, newValue: TextFieldValue) = updateState(oldValue, newValue)

internal fun LegacyTextFieldState.b(): Boolean = hasFocus

internal val LegacyTextFieldState.c: SoftwareKeyboardController? get() = keyboardController

internal fun SoftwareKeyboardController.b() = show()

/** compose-ui 1.7's requestFocus takes no direction: it always enters the focused node. */
internal fun FocusRequester.a(@Suppress("UNUSED_PARAMETER") direction: FocusDirection) = requestFocus()

internal val FocusDirection.Companion.l: FocusDirection get() = Enter

/** The registry's provider table is reached through the registry itself. */
internal val SavedStateRegistry.d: SavedStateRegistry get() = this

/**
 * Removes the provider registered under key, so it is no longer asked when state is saved.
 */
internal fun SavedStateRegistry.h(key: String) = unregisterSavedStateProvider(key)

// The tap handler's names (SelectionTapHandler).

internal fun LegacyTextFieldState.hasFocus(): Boolean = hasFocus

internal val LegacyTextFieldState.keyboard: SoftwareKeyboardController? get() = keyboardController

internal fun LegacyTextFieldState.handleState(): HandleState = handleState

/** The field's last layout, if any, in a type of this module (Kotlin infers no type it cannot see). */
internal fun LegacyTextFieldState.layoutResult(): TapLayout? {
    // Null until the field has been laid out.
    val proxy = layoutResult ?: return null
    return TapLayout(proxy)
}

internal class TapLayout(private val proxy: TextLayoutResultProxy) {
    /**
     * Callers pass the flag first, but the proxy takes the position first, so the two arguments
     * are swapped on the way through.
     */
    fun getOffsetForPosition(coerceInVisibleBounds: Boolean, position: Offset): Int =
        proxy.getOffsetForPosition(position, coerceInVisibleBounds)
}

/** The field's current value, as its edit processor holds it. */
internal val LegacyTextFieldState.valueState: StateValue get() = StateValue(processor.toTextFieldValue())

/**
 * A snapshot: valueState builds a new one from the processor on each read, so a kept StateValue
 * does not follow later edits.
 */
internal class StateValue(val value: TextFieldValue)

/** The field's handle state as one settable value. */
internal val LegacyTextFieldState.handleStateHolder: HandleStateHolder get() = HandleStateHolder(this)

internal class HandleStateHolder(private val state: LegacyTextFieldState) {
    // Unlike StateValue, both get and set go straight to the field state, so the holder always
    // sees the current handle state.
    var value: HandleState
        get() = state.handleState
        set(value) { state.handleState = value }
}

/**
 * Maps an offset in the shown, transformed text back to the offset in the field's own text.
 */
internal fun OffsetMapping.perform(offset: Int): Int = transformedToOriginal(offset)

/**
 * The FocusRequester argument is not read; focus is requested on the receiver.
 */
internal fun FocusRequester.request(@Suppress("UNUSED_PARAMETER") kind: FocusRequester) = requestFocus()

/**
 * Clears the selection, passing the tap position to deselect.
 */
internal fun TextFieldSelectionManager.start(position: Offset) = deselect(position)

// The semantics lambdas' names (TextFieldSemanticsLambda, SelectionLambda).

internal val TransformedText.a: AnnotatedString get() = text

internal val ImeOptions.e get() = imeAction

/**
 * The same mapping as perform, under the semantics lambdas' name.
 */
internal fun OffsetMapping.c(offset: Int): Int = transformedToOriginal(offset)

/**
 * The key is the receiver of the call and the semantics receiver is the argument, the reverse of
 * set.
 */
internal fun <T> SemanticsPropertyKey<T>.a(receiver: SemanticsPropertyReceiver, value: T) = receiver.set(this, value)

/** Sets a semantics value as the lowered code hands it over, untyped. */
@Suppress("UNCHECKED_CAST")
internal fun SemanticsPropertyReceiver.h(key: SemanticsPropertyKey<*>, value: Any?) = set(key as SemanticsPropertyKey<Any?>, value)

/**
 * Each getter returns the object's own key unchanged.
 */
internal val SemanticsProperties.w get() = EditableText
internal val SemanticsProperties.x get() = TextSelectionRange
internal val SemanticsProperties.i get() = Disabled
internal val SemanticsProperties.E get() = IsEditable
internal val SemanticsProperties.y get() = ImeAction

/**
 * As above, each getter returns the object's own action key.
 */
internal val SemanticsActions.b get() = OnClick
internal val SemanticsActions.c get() = OnLongClick
internal val SemanticsActions.h get() = SetSelection
internal val SemanticsActions.i get() = SetText
internal val SemanticsActions.m get() = InsertTextAtCursor
internal val SemanticsActions.n get() = OnImeAction
internal val SemanticsActions.o get() = CopyText
internal val SemanticsActions.p get() = CutText
internal val SemanticsActions.q get() = PasteText

/** Shows or hides the floating toolbar, as the manager's own updateFloatingToolbar does. */
internal fun TextFieldSelectionManager.p(show: Boolean) {
    // The flag is written to the field state first; a manager with no state skips that write but
    // still shows or hides the toolbar.
    this.state?.showFloatingToolbar = show
    if (show) showSelectionToolbar() else hideSelectionToolbar()
}

internal fun TextFieldSelectionManager.n(handleState: HandleState) {
    // Does nothing when the manager has no field state.
    this.state?.handleState = handleState
}

/**
 * True when the value differs from the one stored at this point in the last composition; the new
 * value is stored as well.
 */
internal fun Composer.f(value: Any?): Boolean = changed(value)

internal fun Composer.x(): Boolean = skipping

internal fun Composer.L() = skipToGroupEnd()

/**
 * Each group started here must be closed by p before its parent group ends.
 */
internal fun Composer.R(key: Int) = startReplaceGroup(key)

/**
 * The flag is ignored: this always ends a replace group, never a node.
 */
internal fun Composer.p(@Suppress("UNUSED_PARAMETER") isNode: Boolean) = endReplaceGroup()

/**
 * A slot that was never set reads as Composer.Empty, not null; b0 stores the value computed in its
 * place.
 */
internal fun Composer.G(): Any? = rememberedValue()

internal fun Composer.b0(value: Any?) = updateRememberedValue(value)

/**
 * Returns the nearest provided value of the local and makes the current scope recompose when it
 * changes.
 */
internal fun <T> Composer.k(local: CompositionLocal<T>): T = consume(local)

// The text-field scroller's names (ScrollableModifierLambda).

internal val TextFieldScrollerPosition.e: OrientationValue get() = OrientationValue(orientation)

internal class OrientationValue(val value: Orientation)

internal val TextFieldScrollerPosition.b: MaximumValue get() = MaximumValue(maximum)

internal class MaximumValue(private val maximum: Float) {
    // The maximum captured when b was read; later changes to the position are not seen.
    fun d(): Float = maximum
}
