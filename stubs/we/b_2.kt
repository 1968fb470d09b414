// Stand-in for okio's private AsyncTimeout.Watchdog thread (okio-jvm): it takes due nodes from the
// queue through app.util.ComponentHelper.awaitTimeout and times them out, and ends when the queue
// stays idle (awaitTimeout then returns the head).
package we

import app.util.ComponentHelper
import kotlin.concurrent.withLock

class b_2(name: String) : Thread(name) {
    override fun run() {
        while (true) {
            val node = e_2.lock.withLock {
                val due = ComponentHelper.awaitTimeout()
                if (due === e_2.l) {
                    e_2.l = null
                    return
                }
                due
            }
            node?.timedOut()
        }
    }
}
