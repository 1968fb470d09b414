// Stand-in for the video player SDK's player builder internals (ru.yandex.video.player), filed under
// the name BranchingInvoker's player-session branch uses: the context monitor, the callback dispatcher and the handler runner.
package media.support

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.concurrent.FutureTask

class ContextMonitor(@JvmField val context: Context)

/** The handler callbacks are posted to; one made with a kind number has none. */
class Dispatcher(@JvmField val kind: Int, @JvmField val handler: Handler?) {
    constructor(kind: Int) : this(kind, null)
    constructor(handler: Handler) : this(0, handler)
}

class HandlerRunner {
    @JvmField
    var looper: Looper? = null

    @JvmField
    var handler: Handler? = null

    /** Runs the task on the runner's looper and waits for its result. */
    fun runSync(task: () -> Any?): Any? {
        if (Looper.myLooper() === looper) return task()
        val future = FutureTask<Any?> { task() }
        handler!!.post(future)
        return future.get()
    }
}
