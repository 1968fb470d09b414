package app.ads2

import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime as Session
import android.os.Handler
import android.os.Looper
import com.google.android.exoplayer2.decoder.DecoderCounters
import android.net.Uri
import animation2.ObservableSet
import app.playback3.PlayerEventListener
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.util.Util
import config.RenderersConfig
import player.AnyMediaSourceKey
import player.VideoPlayer
import ru.yandex.video.data.StreamType
import ru.yandex.video.data.VideoType
import wrapper.PlayerWrapper

/**
 * Both decoder callbacks are empty, so no event reaches the handler bound to this looper.
 */
public class MainThreadListener internal constructor(playerHandlerThread: Looper) : AnalyticsListener {
    private val handler: Handler = Handler(playerHandlerThread)

    private var exoPlayer: ExoPlayer? = null
    private var player: VideoPlayer? = null
    private var trackSelector: DefaultTrackSelector? = null

    @Volatile
    private var preparedUri: String? = null

    /** The video player's stream controller: prepares its content and tells what it is. */
    constructor(
        exoPlayer: ExoPlayer,
        player: VideoPlayer,
        observers: ObservableSet<PlayerEventListener>,
        trackSelector: DefaultTrackSelector,
        playerWrapper: PlayerWrapper,
        renderersConfig: RenderersConfig,
    ) : this(exoPlayer.applicationLooper) {
        this.exoPlayer = exoPlayer
        this.player = player
        this.trackSelector = trackSelector
    }

    val videoType: VideoType
        get() = if (exoPlayer!!.isCurrentMediaItemLive) VideoType.LIVE else VideoType.VOD

    /** DASH for a manifest the URI names as one; any other stream counts as HLS. */
    val streamType: StreamType
        get() = if (preparedUri?.let { Util.inferContentType(Uri.parse(it)) } == C.CONTENT_TYPE_DASH) StreamType.Dash else StreamType.Hls

    /** The preferred subtitle languages, which subtitle track labels are made with. */
    val subtitleConfig: List<String>
        get() = trackSelector!!.parameters.preferredTextLanguages

    /**
     * The start of the current window in wall-clock ms (0 for DASH, and while the timeline is empty
     * or the start is unknown).
     */
    fun currentPosition(streamType: StreamType): Long {
        val exoPlayer = exoPlayer!!
        if (streamType == StreamType.Dash || exoPlayer.currentTimeline.isEmpty) {
            return 0L
        }
        val window = exoPlayer.currentTimeline.getWindow(exoPlayer.currentMediaItemIndex, Timeline.Window())
        return if (window.windowStartTimeMs != C.TIME_UNSET) window.windowStartTimeMs else 0L
    }

    /** Sets [uri]'s media source on the player, from [startPosition] ms when given, and prepares it. */
    fun prepare(uri: String, startPosition: Long?) {
        val exoPlayer = exoPlayer!!
        preparedUri = uri
        val source = player!!.createSource(AnyMediaSourceKey(uri))
        if (startPosition == null) {
            exoPlayer.setMediaSource(source)
        } else {
            exoPlayer.setMediaSource(source, startPosition)
        }
        exoPlayer.prepare()
    }

    override fun onVideoDisabled(sessionManager: Session, decoderCounters: DecoderCounters) {
    }

    override fun onVideoEnabled(sessionManager: Session, analyticsBuilder: DecoderCounters) {
    }
}
