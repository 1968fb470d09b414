/*
 * Replaces the current selection with a given text. It returns false without changing anything for
 * single-line or non-editable fields, and true once the new value has been pushed to state.t.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package app.ui

import F0.f_2
import L0.x_2

class ReplaceTextLambda(
    val singleLine: Boolean,
    val editable: Boolean,
    val state: E.b0_2,
    semantics: D0.j,
    val value: x_2,
) : (f_2) -> Boolean {
    override fun invoke(text: f_2): Boolean {
        if (singleLine || !editable) return false
        val session = state.e
        if (session != null) {
            // With an active session, the new value is built from two edit operations, then handed
            // both to the session and to state.t so the two stay in step.
            val newValue = state.d.B0(listOf<L0.i_2>(L0.k_2(), L0.a_2(text, 1)))
            session.a(null, newValue)
            state.t.invoke(newValue)
        } else {
            val range = value.b
            // The selection is packed into one Long, with the start in the high 32 bits and the
            // end in the low 32. For example, (2 shl 32) or 5 gives start 2 and end 5.
            val selStart = (range shr 32).toInt()
            val selEnd = (range and 0xFFFFFFFFL).toInt()

            val str = value.a.a
            // A reversed selection throws instead of splicing.
            if (selEnd < selStart) throw IndexOutOfBoundsException("End index ($selEnd) is less than start index ($selStart).")
            val sb = StringBuilder()
            sb.append(str, 0, selStart)
            sb.append(text)
            sb.append(str, selEnd, str.length)
            // The cursor collapses right after the inserted text. Replacing 2..5 with a
            // two-character text puts it at 2 + 2 = 4.
            val cursorPos = selStart + text.a.length
            state.t.invoke(x_2(sb.toString(), w7.a_2.a(cursorPos, cursorPos)))
        }
        return true
    }
}
