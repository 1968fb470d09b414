package app.ads2

import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime as Session
import android.os.Handler
import android.os.Looper
import com.google.android.exoplayer2.decoder.DecoderCounters

/**
 * Both decoder callbacks are empty, so no event reaches the handler bound to this looper.
 */
public class MainThreadListener internal constructor(playerHandlerThread: Looper) : AnalyticsListener {
    private val handler: Handler = Handler(playerHandlerThread)

    override fun onVideoDisabled(sessionManager: Session, decoderCounters: DecoderCounters) {
    }

    override fun onVideoEnabled(sessionManager: Session, analyticsBuilder: DecoderCounters) {
    }
}
