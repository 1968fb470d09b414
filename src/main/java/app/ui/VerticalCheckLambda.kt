/*
 * Save function for a TextFieldScrollerPosition, shared through the single INSTANCE field. Code
 * that restores the list must read the offset at index 0 and the vertical flag at index 1.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")

package app.ui

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.runtime.saveable.SaverScope

class VerticalCheckLambda(arity: Int) : (SaverScope, TextFieldScrollerPosition) -> Any? {
    /**
     * Returns a two-item list: the scroll offset and whether orientation is vertical.
     */
    override fun invoke(scope: SaverScope, position: TextFieldScrollerPosition): Any? =
        listOf(position.offset, position.orientation === Orientation.Vertical)

    companion object {
        // @JvmField exposes INSTANCE as a plain static field, so Java callers reach it without a
        // getter.
        @JvmField
        val INSTANCE = VerticalCheckLambda(2)
    }
}
