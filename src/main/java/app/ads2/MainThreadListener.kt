package app.ads2

import analytics.AnalyticsListener
import analytics.Session
import android.os.Handler
import android.os.Looper
import app.sqlite.support.DecoderCounters

/**
 * Both decoder callbacks are empty, so no event reaches the handler bound to this looper.
 */
public class MainThreadListener internal constructor(playerHandlerThread: Looper) : AnalyticsListener {
    private val handler: Handler = Handler(playerHandlerThread)

    override fun onDecoderDisabled(sessionManager: Session?, decoderCounters: DecoderCounters) {
    }

    override fun onDecoderEnabled(sessionManager: Session?, analyticsBuilder: DecoderCounters?) {
    }
}
