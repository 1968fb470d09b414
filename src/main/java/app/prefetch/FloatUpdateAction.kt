package app.prefetch

import animation2.Animatable

class FloatUpdateAction(
    val animatable: h0.b_2,
    val owner: Scope,
    val kind: Int
) : (Any?) -> Any {
    /**
     * Both kinds copy the state's value into animatable as a float, then run the owner's callback.
     */
    override operator fun invoke(state: Any?): Any {
        when (kind) {
            0 -> {
                val floatValue = ((state as Animatable).value as Number).toFloat()
                this.animatable.f(floatValue)
                owner.callback.invoke()
                return Unit
            }
            else -> {
                val floatValue = ((state as Animatable).value as Number).toFloat()
                this.animatable.f(floatValue)
                owner.callback.invoke()
                return Unit
            }
        }
    }
}
