package app.concurrent

import android.os.Handler
import android.os.HandlerThread
import app.media.session2.SessionCommandFactory

/** The app's one "GlobalWorker" thread and the handler on its looper, each started on first use. */
object ConcurrentHolder {
    @JvmField
    val workerThread: Lazy<HandlerThread> = lazy { SessionCommandFactory(27).invoke() as HandlerThread }

    @JvmField
    val workerHandler: Lazy<Handler> = lazy { SessionCommandFactory(28).invoke() as Handler }
}
