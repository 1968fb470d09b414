package app.ads2

import android.os.SystemClock
import app.analytics2.PlayerAnalytics
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Locale

public class ServerTimeTracker : AnalyticsListener {

    private val clock = PlayerAnalytics()

    /** Server time plus half of the load duration */
    private var serverTimeOffset = -9223372036854775807L

    private var lastResponseElapsedMs = -9223372036854775807L

    /**
     * SimpleDateFormat is not thread-safe, and each tracker holds its own instance.
     */
    private val dateFormat = SimpleDateFormat(
        "EEE, d MMM yyyy HH:mm:ss Z",
        Locale.US
    )

    override fun onLoadCompleted(
        session: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        // Only loads with dataType 4 are inspected.
        if (mediaLoadData.dataType == 4) {
            val headers = loadEventInfo.responseHeaders
            var serverTime: Long? = headers["x-server-time-ms"]
                ?.firstOrNull()
                ?.toLongOrNull()

            if (serverTime == null) {
                // Falls back to the HTTP Date header, which has one-second precision. If parsing
                // fails, the error is logged and the previous offset is kept.
                serverTime = headers["Date"]
                    ?.firstOrNull()
                    ?.let {
                        try {
                            dateFormat.parse(it)?.time
                        } catch (e: Exception) {
                            Timber.e(e)
                            null
                        }
                    }
            }

            if (serverTime != null) {
                // Assumes equal upload and download time. For example, server time 1000 with a 300
                // ms load gives an offset of 1150.
                val transferTime = loadEventInfo.loadDurationMs / 2
                serverTimeOffset = serverTime + transferTime
                // Records the monotonic time at which the estimate was taken.
                lastResponseElapsedMs = SystemClock.elapsedRealtime()
            }
        }
    }

}
