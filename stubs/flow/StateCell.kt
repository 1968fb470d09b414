// Stand-in for kotlinx.coroutines' StateFlowImpl as compiled code reaches it (its updateState is
// private): a MutableStateFlow, its value read, and its update, which sets the value when no
// expected value is given and otherwise compares and sets.
package flow

import flowsupport.NullSurrogate
import kotlinx.coroutines.flow.MutableStateFlow

typealias StateCell = MutableStateFlow<Any?>

fun MutableStateFlow<*>.getValue(): Any? = value

@Suppress("UNCHECKED_CAST")
fun <T> MutableStateFlow<T>.updateState(expected: Any?, new: T): Boolean {
    if (expected == null) {
        value = new
        return true
    }
    return compareAndSet((if (expected === NullSurrogate.NULL) null else expected) as T, new)
}
