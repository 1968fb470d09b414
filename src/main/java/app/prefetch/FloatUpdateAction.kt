/*
 * Acts as a callback that copies the float value of a given Animatable into the float state and
 * then runs the owner's callback. Every kind takes the same path.
 */
package app.prefetch

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableFloatState

class FloatUpdateAction(
    val animatable: MutableFloatState,
    val owner: Scope,
    val kind: Int
) : (Any?) -> Any {
    override operator fun invoke(state: Any?): Any {
        when (kind) {
            0 -> {
                // The value is read as a Number and then converted, so an Animatable holding any
                // numeric type works here.
                val floatValue = ((state as Animatable<*, *>).value as Number).toFloat()
                this.animatable.floatValue = floatValue
                owner.callback.invoke()
                return Unit
            }
            else -> {
                val floatValue = ((state as Animatable<*, *>).value as Number).toFloat()
                this.animatable.floatValue = floatValue
                owner.callback.invoke()
                return Unit
            }
        }
    }
}
