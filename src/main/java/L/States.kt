// Joins Compose runtime's mutableStateOf (d_2.I), structuralEqualityPolicy (U_2.f) and State (h0_2)
// under the names app.playaudio.ValueHolder uses.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package L

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.updateChangedFlags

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
}

object U_2 {
    @JvmField
    val f: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
}

typealias h0_2 = State<Any?>
