package app.threading

import android.os.Handler
import android.os.Looper

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/** Runs [task] on the main thread, after what is already queued there. */
fun postTask(task: () -> Any?) {
    mainHandler.post { task() }
}
