package k7

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/** Play services' Tasks.forResult (q) and Tasks.whenAll (A), under the names ValueHolder calls. */
object a_2 {
    @JvmStatic
    fun q(result: Any?): Task<Any?> = Tasks.forResult(result)

    @JvmStatic
    fun A(tasks: Collection<Task<*>>): Task<Void> = Tasks.whenAll(tasks)
}
