// Stand-in for the video player SDK's player builder internals (ru.yandex.video.player), filed under
// the name BranchingInvoker's player-session branch uses: the context monitor and the callback dispatcher.
package media.support

import android.content.Context
import android.os.Handler

class ContextMonitor(@JvmField val context: Context)

/** The handler callbacks are posted to; one made with a kind number has none. */
class Dispatcher(@JvmField val kind: Int, @JvmField val handler: Handler?) {
    constructor(kind: Int) : this(kind, null)
    constructor(handler: Handler) : this(0, handler)
}
