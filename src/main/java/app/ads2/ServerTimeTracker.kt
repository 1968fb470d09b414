/*
 * Keeps a server-time estimate taken from load responses and builds snapshots of the player's
 * playback state. onLoadCompleted reads the server time from a millisecond header or, failing
 * that, the HTTP Date header, then stores it together with the device's elapsed-realtime clock at
 * that moment. playbackStats reads every value fresh from the ExoPlayer held by the wrapper, which
 * only the second constructor sets. The two server-time fields start at the same sentinel and are
 * always assigned together.
 */
package app.ads2

import android.os.SystemClock
import animation2.ObservableSet
import app.playback.data.PlaybackStats
import app.playback3.PlayerEventListener
import app.playback3.PlayerEventLogger
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import pulse.cpu.UserSessionStore
import ru.yandex.video.data.VideoType
import ru.yandex.video.player.provider.model.SurfaceSize
import wrapper.PlayerWrapper
import app.analytics2.PlayerAnalytics
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Locale

public class ServerTimeTracker : AnalyticsListener {

    private val clock = PlayerAnalytics()

    private var playerWrapper: PlayerWrapper? = null

    constructor()

    /** The video player's tracker: it reads the playback stats from the player its wrapper holds. */
    constructor(
        analyticsListener: PlayerEventLogger,
        trackSelector: DefaultTrackSelector,
        observers: ObservableSet<PlayerEventListener>,
        playerWrapper: PlayerWrapper,
        playerEvents: UserSessionStore,
        seekController: AdPlaybackTracker,
    ) {
        this.playerWrapper = playerWrapper
    }

    /** The player's state now; the live fields are null or unset for content that is not live. */
    val playbackStats: PlaybackStats
        get() {
            // Both assertions require that a wrapper was given and that it currently holds a
            // player.
            val player = playerWrapper!!.exoPlayer!!
            val live = player.isCurrentMediaItemLive
            val liveOffset = player.currentLiveOffset
            // Falls back to C.TIME_UNSET when there is no media item or it has no live
            // configuration.
            val targetLiveOffset = player.currentMediaItem?.liveConfiguration?.targetOffsetMs ?: C.TIME_UNSET
            val size = player.surfaceSize
            // For live content isInLive is true when no target is set or the offset is within it,
            // so 3000 against a target of 5000 gives true and 7000 gives false; the surface size
            // is reported only for a positive width.
            return PlaybackStats(
                bufferedPosition = player.bufferedPosition,
                liveOffset = liveOffset,
                targetLiveOffset = targetLiveOffset,
                liveEdgePosition = if (live) player.duration else C.TIME_UNSET,
                isInLive = if (live) targetLiveOffset == C.TIME_UNSET || liveOffset <= targetLiveOffset else null,
                isPlaying = player.isPlaying,
                playbackPosition = player.currentPosition,
                videoType = if (live) VideoType.LIVE else VideoType.VOD,
                willPlayWhenReady = player.playWhenReady,
                windowDuration = player.duration,
                maxTargetBufferMs = DefaultLoadControl.DEFAULT_MAX_BUFFER_MS.toLong(),
                drmType = null,
                surfaceSize = if (size.width > 0) SurfaceSize(size.width, size.height) else null,
                videoDecoder = null,
                audioDecoder = null,
                actualLiveOffset = if (live) liveOffset else null,
            )
        }

    /** Server time plus half of the load duration */
    private var serverTimeOffset = -9223372036854775807L

    /**
     * Taken from SystemClock.elapsedRealtime, which keeps counting through deep sleep and is not
     * moved by wall-clock changes.
     */
    private var lastResponseElapsedMs = -9223372036854775807L

    /**
     * US locale makes the day and month names parse as English, as the Date header writes them;
     * the formatter is used only inside onLoadCompleted.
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
        // Only loads of data type 4 are examined; all others leave the stored estimate untouched.
        if (mediaLoadData.dataType == 4) {
            val headers = loadEventInfo.responseHeaders
            // The millisecond header takes priority; a missing or non-numeric value falls through
            // to the Date header.
            var serverTime: Long? = headers["x-server-time-ms"]
                ?.firstOrNull()
                ?.toLongOrNull()

            if (serverTime == null) {
                serverTime = headers["Date"]
                    ?.firstOrNull()
                    ?.let {
                        // A malformed Date value is logged and treated as absent, so it never
                        // overwrites the previous estimate.
                        try {
                            dateFormat.parse(it)?.time
                        } catch (e: Exception) {
                            Timber.e(e)
                            null
                        }
                    }
            }

            if (serverTime != null) {
                // A 120 ms load answered with server time T stores T + 60, and integer division
                // drops any odd millisecond.
                val transferTime = loadEventInfo.loadDurationMs / 2
                serverTimeOffset = serverTime + transferTime
                lastResponseElapsedMs = SystemClock.elapsedRealtime()
            }
        }
    }

}
