/*
 * Handles a tap at a Position on a text field. If the field lacks focus, it requests a pointer
 * event; if the field has focus and tapping should not open a context menu, it shows the keyboard.
 * Then, when the field has focus and selection is enabled, the tap goes to the selection starter
 * if a selection is active; otherwise the selection collapses to a caret at the tapped offset.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.ui

import feedback.HapticFeedback
import focus.PointerEventHandle
import focus.PointerEventKind
import geometry.Position
import keyboard.KeyboardHandleImpl
import selection.SelectionStarter
import textinput.TextValue
import textrange.textRange

class SelectionTapHandler(
    val textState: TextInputSelectionState,
    val clickPointerEvents: PointerEventHandle,
    val showContextMenuOnTap: Boolean,
    val selectionEnabled: Boolean,
    val onSelectStart: SelectionStarter,
    val hapticFeedBack: HapticFeedback
) : (Position) -> Unit {

    override fun invoke(pos: Position) {

        if (!textState.hasFocus()) {
            clickPointerEvents.request(PointerEventKind.Default)
        } else if (!showContextMenuOnTap) {
            val focusable = textState.keyboard
            if (focusable != null) {
                (focusable as KeyboardHandleImpl).show()
            }
        }

        // hasFocus() is read again here rather than reused from above, so any focus change the
        // request above has made by now is taken into account.
        if (textState.hasFocus() && selectionEnabled) {

            if (textState.handleState() == Sized.Selection) {
                // 已处于选择状态：将点击位置交给选择回调 || selection is active: hand the tap position to the selection callback
                onSelectStart.start(pos)
            } else {
                // With no layout result the tap changes nothing. Otherwise a tap mapped to offset
                // 5 sets the selection to the empty range 5..5, which places a caret there.
                textState.layoutResult()?.let { layoutResult ->
                    val offset = layoutResult.getOffsetForPosition(true, pos)
                    hapticFeedBack.perform(offset)

                    textState.onValueChange.invoke(
                        (textState.valueState.value as TextValue).copy(
                            selection = textRange(offset, offset)
                        )
                    )

                    // Cursor state is set only for non-empty text; on an empty field the handle
                    // state is left as it was.
                    val anything = textState.textDelegate.text.text.length > 0
                    if (anything) {
                        //  切换为插入状态 || swap to insert state text field
                        textState.handleStateHolder.value = Sized.Cursor
                    }
                }
            }
        }
    }
}
