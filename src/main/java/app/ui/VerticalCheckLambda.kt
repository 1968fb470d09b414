package app.ui

class VerticalCheckLambda(arity: Int) : (U.b_2, E.D0_2) -> Any? {
    /**
     * Returns a two-item list: position.a.d() and whether orientation is vertical.
     */
    override fun invoke(scope: U.b_2, position: E.D0_2): Any? =
        listOf(position.a.d(), position.e.value === v.O_2.Vertical)

    companion object {
        @JvmField
        val INSTANCE = VerticalCheckLambda(2)
    }
}
