@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE")

package app.selection

import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.selection.SelectionAdjustment
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

/**
 * The selection update and handle state of Compose's text-field selection manager, which Compose
 * keeps private; AppHelper's mouse-drag selection runs them on the manager it observes.
 */
object SelectionController {

    private val update = TextFieldSelectionManager::class.java.getMethod(
        "access\$updateSelection-8UEBfa8", TextFieldSelectionManager::class.java, TextFieldValue::class.java,
        Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
        SelectionAdjustment::class.java, Boolean::class.javaPrimitiveType
    )

    /** Moves the selection to position and returns the new range. */
    @JvmStatic
    fun updateSelection(
        manager: TextFieldSelectionManager, value: TextFieldValue, position: Offset, isStartOfSelection: Boolean,
        isStartHandle: Boolean, adjustment: SelectionAdjustment, isTouchBasedSelection: Boolean
    ): TextRange = TextRange(
        update.invoke(null, manager, value, position.packedValue, isStartOfSelection, isStartHandle, adjustment, isTouchBasedSelection) as Long
    )
}

fun TextFieldSelectionManager.setHandleState(handleState: HandleState) {
    this.state?.handleState = handleState
}
