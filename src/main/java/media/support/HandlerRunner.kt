package media.support

import android.os.Handler
import android.os.Looper
import app.media4.DelegatingAdapter

/** The runner of calls on a player's thread, as the player-session branch builds it. */
typealias HandlerRunner = DelegatingAdapter

/** The looper the runner's calls go to; setting one gives the runner a handler on it. */
var DelegatingAdapter.looper: Looper?
    get() = handler?.looper
    set(value) {
        handler = value?.let { Handler(it) }
    }

/** Runs [task] on the runner's thread and waits for its result. */
fun DelegatingAdapter.runSync(task: () -> Any?): Any? = runOnProperThread(task)
