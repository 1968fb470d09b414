/*
 * Lets a suspended coroutine wait for a lifecycle to become visible. Any event counts once the
 * state is STARTED or later, since RESUMED compares above STARTED.
 */
package lifecycleutil

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

// Resumes [continuation] once the observed lifecycle reaches STARTED, then stops observing.
class StartedObserver(private val continuation: CancellableContinuation<Unit>) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (source.lifecycle.currentState >= Lifecycle.State.STARTED) {
            // Removed before resuming, so a later event cannot resume the same continuation twice,
            // which would throw.
            source.lifecycle.removeObserver(this)
            continuation.resume(Unit)
        }
    }
}
