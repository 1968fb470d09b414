/*
 * Composable function that builds a scroll modifier from a scroll state. It reads the layout
 * direction, then builds or reuses three objects through the composer. It returns one call's
 * result, which receives the wrapper, the orientation, the enabled flag, the reverse flag and the
 * interaction source.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_SUPER_INTERFACE")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.ui

class ScrollableModifierLambda(
    val scrollState: E.D0_2,
    val enabled: Boolean,
    val interactionSource: x.i_2,
) : (X.p_2, L.p_2, Int) -> X.p_2 {
    override fun invoke(modifier: X.p_2, composer: L.p_2, changed: Int): X.p_2 {
        composer.R(805428266)
        val isRtl = composer.k(x0.h0_2.l) === S0.k_2.Rtl
        // Vertical orientation always reverses, and horizontal reverses only in left-to-right
        // layout. So horizontal LTR gives true, horizontal RTL gives false, and vertical gives
        // true either way.
        val reverseDirection = scrollState.e.value === v.O_2.Vertical || !isRtl
        val stateChanged = composer.f(scrollState)
        var onDelta = composer.G()
        val empty = L.l_2.a
        // The delta callback is rebuilt and written back with b0 when the scroll state changed or
        // G() returned the empty marker; otherwise the stored one is reused.
        if (stateChanged || onDelta === empty) {
            onDelta = A.Q_2(8, scrollState)
            composer.b0(onDelta)
        }
        val onDeltaState = L.d_2.L(onDelta as Function1<*, *>, composer)
        var remembered = composer.G()
        // The scrollable state is created only when the slot is empty, so it is not rebuilt on a
        // state change; it keeps reading the latest delta through onDeltaState.
        if (remembered === empty) {
            val delta = E.w0_2(onDeltaState, 1)
            val created = v.q_2(delta)
            composer.b0(created)
            remembered = created
        }
        val scrollableState = remembered as v.k0_2
        // Both checks use or, not ||, so each f() call runs every time even if the first one
        // already reports a change.
        val wrapperChanged = composer.f(scrollableState) or composer.f(scrollState)
        var wrapper = composer.G()
        if (wrapperChanged || wrapper === empty) {
            wrapper = E.A0_2(scrollableState, scrollState)
            composer.b0(wrapper)
        }
        val scrollableWrapper = wrapper as E.A0_2
        // Scrolling is enabled only when enabled is true and the value read from scrollState.b is
        // nonzero.
        val result = androidx.compose.foundation.gestures.a_2.b(
            X.m_2.a,
            scrollableWrapper,
            scrollState.e.value as v.O_2,
            null,
            enabled && scrollState.b.d() != 0.0f,
            reverseDirection,
            null,
            interactionSource,
            null
        )
        // This call pairs with R at the start; the result is returned only after it, so both calls
        // run on every path.
        composer.p(false)
        return result
    }
}
