package reporter

import app.analytics.AnalyticsSender
import app.analytics.AnalyticsSink
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicInteger

/** Hands the session's player states to [transferer]; [counter] counts the reports made. */
class PlaybackStateReporter {
    lateinit var sender: AnalyticsSender
    lateinit var transferer: AnalyticsSink
    lateinit var scope: CoroutineScope

    @Volatile
    var playable: Any? = null
    @JvmField
    val counter = AtomicInteger(0)
}
