/*
 * Sends log lines to the Crashlytics log. A call on the main thread is handed to a background
 * coroutine as a MainThreadLogTask. A call from any other thread is formatted and logged at once.
 */
package app.logging

import android.os.Looper
import android.util.Log
import app.concurrent.AppDispatchers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.Locale

class DispatchingLogTree : LogTree() {

    /**
     * SupervisorJob keeps one failed logging task from cancelling the ones launched after it.
     */
    val scope = CoroutineScope(SupervisorJob() + AppDispatchers.background)

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            val task = MainThreadLogTask(this, priority, tag, message, t, null)
            @Suppress("UNCHECKED_CAST")
            scope.launch(block = task as suspend CoroutineScope.() -> Unit)
        } else {
            val crashReporter = FirebaseCrashlytics.getInstance()
            // Example: pid 1200, thread 7 and a null tag give "1200 7 <level> nonetag message".
            // The throwable is not part of the text.
            val text = String.format(
                Locale.US,
                "%1\$d %2\$d %3\$s %4\$s %5\$s",
                LogTree.pid,
                Thread.currentThread().id,
                LogTree.level(priority),
                tag ?: "nonetag",
                message,
            )
            // Queues the line on the crash reporter's worker, stamped relative to its start time.
            crashReporter.log(text)
        }
    }
}
