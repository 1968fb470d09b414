@file:Suppress("UNCHECKED_CAST")

package D0

import androidx.compose.ui.semantics.AccessibilityAction

/**
 * compose-ui's AccessibilityAction under its short name; it takes any action lambda, as the
 * lowered semantics code hands them over untyped.
 */
object a_2 {
    operator fun invoke(label: String?, action: Function<*>?): AccessibilityAction<Function<Boolean>> =
        AccessibilityAction(label, action as Function<Boolean>?)
}
