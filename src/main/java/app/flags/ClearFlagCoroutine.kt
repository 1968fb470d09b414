package app.flags

import conditions.SuspendCondition
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import state.ResettableFlag

// Clears the flag once the condition reports true.
fun clearFlagTask(holder: ResettableFlag): suspend CoroutineScope.() -> Unit = {
    if ((holder.condition as SuspendCondition).check()) {
        (holder.flag as AtomicBoolean).set(false)
    }
}
