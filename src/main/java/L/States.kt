// Joins Compose runtime's mutableStateOf (d_2.I), structuralEqualityPolicy (U_2.f) and State (h0_2)
// under the names app.playaudio.ValueHolder uses.
package L

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

object d_2 {
    @JvmStatic
    fun I(value: Any?, policy: SnapshotMutationPolicy<Any?>): MutableState<Any?> = mutableStateOf(value, policy)
}

object U_2 {
    @JvmField
    val f: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
}

typealias h0_2 = State<Any?>
