/*
 * Fills one semantics node for a text field. It sets the text range, the selection and the
 * editable flag, then registers actions built from the other lambdas: text insertion, selection,
 * IME action, click, and the ToggleAction kinds 1, 2, 3 and 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package app.ui

import L0.x_2

class TextFieldSemanticsLambda(
    val textRange: L0.E_2,
    val value: x_2,
    val editable: Boolean,
    val singleLine: Boolean,
    val offsetMapping: L0.m_2,
    val state: E.b0_2,
    val handler: C3.p_2,
    val stateHolder: I.N_2,
    val clipboard: c0.n_2,
) : (D0.j) -> Unit {
    override fun invoke(semantics: D0.j) {
        D0.s_2.w.a(semantics, textRange.a)
        val selection = value.b
        D0.s_2.x.a(semantics, F0.G_2(selection))
        if (!editable) semantics.h(D0.s_2.i, Unit)
        // canEdit gates both the editable property and the two text actions below.
        val canEdit = editable && !singleLine
        D0.s_2.E.a(semantics, canEdit)
        D0.u_2.c(semantics, E.v_2(state, 2))

        if (canEdit) {
            val setText = E.v_2(state, semantics)
            semantics.h(D0.i_2.i, D0.a_2(null, setText))
            // This is registered only when canEdit is true, so ReplaceTextLambda's early return
            // for single-line or non-editable fields is never hit from here.
            val insertText = ReplaceTextLambda(singleLine, editable, state, semantics, value)
            semantics.h(D0.i_2.m, D0.a_2(null, insertText))
        }

        // The selection action always receives the raw editable flag, so it refuses changes on a
        // non-editable field even though it is registered.
        val setSelection = SelectionLambda(handler, editable, value, stateHolder, state)
        semantics.h(D0.i_2.h, D0.a_2(null, setSelection))
        val imeAction = offsetMapping.e
        val performImeAction = A.t_2(state, 3, offsetMapping)
        semantics.h(D0.s_2.y, L0.l_2(imeAction))
        semantics.h(D0.i_2.n, D0.a_2(null, performImeAction))
        // Uses the kind-0 constructor, so the click action always returns true.
        val onClick = FocusClearLambda(state, clipboard, singleLine)
        semantics.h(D0.i_2.b, D0.a_2(null, onClick))
        // ToggleAction kind 1 runs f(true) on stateHolder, the same call SelectionLambda makes for
        // a non-drag range with distinct ends.
        semantics.h(D0.i_2.c, D0.a_2(null, ToggleAction(stateHolder, 1)))

        // Kinds 2 and 3 are added only when F0.G_2.b(selection) is false, and kind 3 also needs an
        // editable multi-line field.
        if (!F0.G_2.b(selection)) {
            semantics.h(D0.i_2.o, D0.a_2(null, ToggleAction(stateHolder, 2)))
            if (editable && !singleLine) semantics.h(D0.i_2.p, D0.a_2(null, ToggleAction(stateHolder, 3)))
        }

        // Kind 0 runs stateHolder.l() and needs the same editable, multi-line condition.
        if (editable && !singleLine) {
            semantics.h(D0.i_2.q, D0.a_2(null, ToggleAction(stateHolder, 0)))
        }
    }
}
