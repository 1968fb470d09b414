package app.lambda

/**
 * Argument holder that re-invokes E7.a_2.a with the captured parameters.
 */
class RecomposeUpdateLambda(
    @JvmField val modifier: X.p_2,
    @JvmField val state: A.S_2,
    @JvmField val focusedState: A.e_2,
    @JvmField val style: y.J_2,
    @JvmField val enabled: Boolean,
    @JvmField val readOnly: v.m_2,
    @JvmField val flag: Boolean,
    @JvmField val inputSession: y.h,
    @JvmField val filter: y.f_2,
    @JvmField val onFocusChange: yc.k_2,
    @JvmField val maxLines: Int,
    @JvmField val minLines: Int,
) : kotlin.jvm.internal.n_2(2), yc.n_2 {
    override fun invoke(composer: Any?, value: Any?): Any? {
        // maxLines is passed with bit 0 forced on: 4 becomes 5, and 0 becomes 1.
        val d1 = L.d_2.T(maxLines or 1)
        val d2 = L.d_2.T(minLines)
        E7.a_2.a(
            modifier, state, focusedState, style, enabled,
            readOnly, flag, inputSession, filter, onFocusChange,
            composer as L.p_2, d1, d2
        )
        return kc.z_2.a
    }
}
