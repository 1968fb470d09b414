package callbacks

import android.os.Handler
import remote.TaskSource

/** Hands a listener's answer to [taskSource], on [handler]'s thread. */
class TaskBridge(@JvmField val taskSource: TaskSource, @JvmField val handler: Handler?) {
    fun setResult(result: Any?) = post { taskSource.result = result }

    fun setFailure(failure: Exception) = post { taskSource.failure = failure }

    private fun post(action: () -> Unit) {
        if (handler == null) action() else handler.post(action)
    }
}
