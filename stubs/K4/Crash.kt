// Stand-ins for Crashlytics' CrashlyticsController internals (Crashlytics is not served), as
// app.playaudio.ValueHolder's copy of its send-reports-at-crash continuation (kind 6) reads them: the
// callable (l_2) holds its controller (e), whose report coordinator (m) sends the unsent reports
// (q0: it records the session each send was asked for); p_2.b logs the app-exception analytics
// events, of which this stand-in has none.
package K4

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor

class l_2(@JvmField val e: CrashController)

class CrashController(@JvmField val m: ReportCoordinator)

open class ReportCoordinator {
    @JvmField
    val sends = ArrayList<String?>()

    open fun q0(executor: Executor, sessionId: String?): Task<Void?> {
        sends.add(sessionId)
        return Tasks.forResult(null)
    }
}

object p_2 {
    @JvmStatic
    fun b(controller: CrashController): Task<Void?> = Tasks.forResult(null)
}
