@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_SUPER_INTERFACE")

package A

import androidx.compose.foundation.text.TextFieldScrollerPosition

/**
 * foundation's text-field scroll delta (kind 8): moves the scroller by the delta, kept within
 * 0..maximum, and returns what it consumed.
 */
class Q_2(val kind: Int, val position: TextFieldScrollerPosition) : (Float) -> Float {
    override fun invoke(delta: Float): Float {
        val newOffset = position.offset + delta
        val consumed = when {
            newOffset > position.maximum -> position.maximum - position.offset
            newOffset < 0f -> -position.offset
            else -> delta
        }
        position.offset += consumed
        return consumed
    }
}
