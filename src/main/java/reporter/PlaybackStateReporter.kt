package reporter

import app.analytics.AnalyticsSender
import app.analytics.AnalyticsSink
import app.playback2.Playable
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicInteger

/** Hands the session's player states to [transferer]; [counter] counts the reports made. */
class PlaybackStateReporter {
    lateinit var sender: AnalyticsSender
    lateinit var transferer: AnalyticsSink
    lateinit var scope: CoroutineScope

    /** The playable the session plays: the source of the states it reports. */
    @Volatile
    var playable: Playable? = null
    @JvmField
    val counter = AtomicInteger(0)
}
