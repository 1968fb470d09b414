// Joins Compose runtime's mutableStateOf (d_2.I), structuralEqualityPolicy (U_2.f) and State (h0_2)
// under the names app.playaudio.ValueHolder uses, and the lowered UI code's CompositionLocalProvider
// (d_2.b) and Updater.set (d_2.P).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package L

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.node.ComposeUiNode

object d_2 {
    /** updateChangedFlags: the change flags a restarted scope passes on. */
    @JvmStatic
    fun T(flags: Int): Int = updateChangedFlags(flags)

    @JvmStatic
    fun I(value: Any?, policy: SnapshotMutationPolicy<Any?>): MutableState<Any?> = mutableStateOf(value, policy)

    /** rememberUpdatedState, in lowered form. */
    @Suppress("UNCHECKED_CAST")
    fun L(newValue: Any?, composer: androidx.compose.runtime.Composer): State<Any?> {
        var state = composer.rememberedValue()
        if (state === androidx.compose.runtime.Composer.Empty) {
            state = mutableStateOf(newValue)
            composer.updateRememberedValue(state)
        }
        return (state as MutableState<Any?>).also { it.value = newValue }
    }

    /** CompositionLocalProvider(values, content), in lowered form. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun b(values: Array<out ProvidedValue<*>>, content: Function2<androidx.compose.runtime.Composer, Int, *>, composer: androidx.compose.runtime.Composer, changed: Int) {
        val body: @Composable () -> Unit = { CompositionLocalProvider(*values, content = content as @Composable () -> Unit) }
        (body as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(composer, 0)
    }

    /** Updater.set: hands [value] to the current node through [block] when it is new or changed. */
    @JvmStatic
    fun <T> P(composer: androidx.compose.runtime.Composer, value: T, block: ComposeUiNode.(T) -> Unit) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply(value, block)
        }
    }
}

object U_2 {
    @JvmField
    val f: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
}

typealias h0_2 = State<Any?>
