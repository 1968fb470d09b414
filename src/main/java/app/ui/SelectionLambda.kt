/*
 * Three-argument function with two unrelated behaviours chosen by constructor. Kind 0 handles a
 * set-selection request (start, end, fromDrag): it updates the text value's range and returns
 * whether it applied the change. Kind 1 renders a labelled item through the composer and returns
 * Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package app.ui

import L0.x_2

class SelectionLambda : (Any?, Any?, Any?) -> Any? {
    /**
     * Each field holds a different type depending on kind, so the casts in invoke must match the
     * constructor that ran.
     */
    val kind: Int
    val handlerOrLabel: Any?
    val enabled: Boolean
    val valueOrModifier: Any?
    val stateOrContent: Any?
    val textStateOrOnClick: Any?

    constructor(handler: C3.p_2, enabled: Boolean, value: x_2, state: I.N_2, textState: E.b0_2) {
        kind = 0
        handlerOrLabel = handler
        this.enabled = enabled
        valueOrModifier = value
        stateOrContent = state
        textStateOrOnClick = textState
    }

    constructor(label: E.m_2, enabled: Boolean, modifier: X.p_2, content: Function3<*, *, *, *>, onClick: Function0<*>) {
        kind = 1
        handlerOrLabel = label
        this.enabled = enabled
        valueOrModifier = modifier
        stateOrContent = content
        textStateOrOnClick = onClick
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val startOffset = (p1 as Number).toInt()
                val endOffset = (p2 as Number).toInt()
                val isFromDrag = p3 as Boolean
                val handler = handlerOrLabel as C3.p_2
                // handler.c is called with each offset only for requests that do not come from a
                // drag.
                if (!isFromDrag) handler.c(startOffset)
                if (!isFromDrag) handler.c(endOffset)
                val value = valueOrModifier as x_2
                // A request that is disabled, or equal to the current packed range, returns false
                // with no state change.
                if (enabled && (startOffset != (value.b shr 32).toInt() || endOffset != (value.b and 0xFFFFFFFFL).toInt())) {
                    val coercedStart = kotlin.math.min(startOffset, endOffset)
                    val state = stateOrContent as I.N_2
                    val handleState = E.P_2.None
                    // Bounds are checked on the smaller and larger offsets, so a reversed pair
                    // such as (4, 1) is accepted. With text "hello", (1, 3) passes, while (2, 9)
                    // fails because 9 > 5.
                    if (coercedStart >= 0 && kotlin.math.max(startOffset, endOffset) <= value.a.a.length) {
                        // A drag or a collapsed range calls p(false) and sets the handle state to
                        // None; a non-drag range with distinct ends calls f(true) instead.
                        if (isFromDrag || startOffset == endOffset) {
                            state.p(false)
                            state.n(handleState)
                        } else {
                            state.f(true)
                        }
                        // The new value keeps the same text and replaces only the range.
                        val range = w7.a_2.a(startOffset, endOffset)
                        (textStateOrOnClick as E.b0_2).t.invoke(x_2(value.a, range, null))
                        return true
                    }
                    // For an out-of-range request, p(false) and None are applied, the range is
                    // left unchanged, and false is returned.
                    state.p(false)
                    state.n(handleState)
                }
                return false
            }
            else -> {
                val scope = p1 as u.b_2
                val composer = p2 as L.p_2
                var changed = (p3 as Number).toInt()
                // If bits 1 and 2 are both clear, 4 or 2 is added depending on composer.f(scope).
                // For example, 0 becomes 4 or 2.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.f(scope)) 4 else 2)
                }
                // Rendering is skipped only when the masked bits equal exactly 18 and composer.x()
                // is true. For example, changed 18 gives 0x12 and 0x13 = 18, so L() is called;
                // changed 4 gives 0, so the item renders.
                if ((changed and 0x13) == 18 && composer.x()) {
                    composer.L()
                } else {
                    val label = (handlerOrLabel as E.m_2).invoke(composer, 0) as String
                    // A blank label, including one of only spaces, throws IllegalStateException
                    // before anything is rendered.
                    if (label.isBlank()) {
                        throw IllegalStateException("Label must not be blank")
                    }
                    // The last argument shifts changed left by 6 and keeps bits 0x380. For
                    // example, 4 becomes 256, and 18 becomes 1152 and 0x380, which is 128.
                    u.n_2.b(
                        label,
                        enabled,
                        scope,
                        valueOrModifier as X.p_2,
                        stateOrContent as Function3<*, *, *, *>,
                        textStateOrOnClick as Function0<*>,
                        composer,
                        (changed shl 6) and 0x380
                    )
                }
                return Unit
            }
        }
    }
}
