package app.lazy

import androidx.compose.runtime.DisposableEffectResult

/**
 * What a lazy layout's disposable effect leaves to run when it leaves the composition: kind 1
 * (SwitchLambda case 5) takes value back out of the target collection it was registered in.
 */
class DisposeAction(private val target: Any?, private val kind: Int, private val value: Any?) : DisposableEffectResult {
    @Suppress("UNCHECKED_CAST")
    override fun dispose() {
        when (kind) {
            else -> (target as MutableCollection<Any?>).remove(value)
        }
    }
}
