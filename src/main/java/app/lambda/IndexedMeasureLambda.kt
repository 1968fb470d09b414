package app.lambda

/**
 * Both index branches are identical, so index never changes the result.
 */
class IndexedMeasureLambda(
    @JvmField val owner: B.T_2,
    @JvmField val constraints: Long,
    @JvmField val extraWidth: Int,
    @JvmField val extraHeight: Int,
    @JvmField val index: Int,
) : kotlin.jvm.internal.n_2(3), yc.o_2 {
    override fun f(o: Any?, o1: Any?, o2: Any?): Any? {
        return when (index) {
            0 -> {
                val widthPx = (o as Number).toInt()
                val heightPx = (o1 as Number).toInt()
                val placementBlock = o2 as yc.k_2
                // Extra size is added before constraining: 100 px plus extraWidth 16 passes 116 to
                // m along with constraints.
                val width = q7.a_2.m(widthPx + extraWidth, constraints)
                val height = q7.a_2.l(heightPx + extraHeight, constraints)
                owner.b.P(width, height, lc.w.a, placementBlock)
            }
            else -> {
                val widthPx = (o as Number).toInt()
                val heightPx = (o1 as Number).toInt()
                val placementBlock = o2 as yc.k_2
                val width = q7.a_2.m(widthPx + extraWidth, constraints)
                val height = q7.a_2.l(heightPx + extraHeight, constraints)
                owner.b.P(width, height, lc.w.a, placementBlock)
            }
        }
    }
}
