/*
 * ExoVideoPlayer puts the Player interface over one ExoPlayer. Most reads and commands go through
 * playbackHandler.runOnProperThread, so they run on the player's thread and return their results
 * to the caller. Events reach PlayerEventListener observers through notifyObservers, which
 * dispatches over a copy of the set. The init blocks build the seek, server-time and stream
 * controllers, register the analytics listeners, the poller and the progress observer, and then
 * run state supplier 0. putOption adjusts the track selector's preferred video MIME types before
 * the stream controller prepares the URI; release stops polling, clears the observers and releases
 * the player on its thread.
 */
package player

import android.os.Handler
import android.os.Looper
import com.google.android.exoplayer2.IllegalSeekPositionException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.common.collect.ImmutableList

import animation2.ObservableSet

import app.ads2.AdPlaybackTracker
import app.ads2.LooperHandler
import app.ads2.MainThreadListener
import app.ads2.PlaybackEventCollector
import app.ads2.PlaybackStateNotifier
import app.ads2.ServerTimeTracker
import app.analytics2.PlayerAnalytics
import app.coroutine.buildBooleanConfig
import app.core.AppHelper
import app.media4.DelegatingAdapter
import app.playback.data.DelegatePrepareParams
import app.playback.data.NoOpAction
import app.playback.data.PlaybackStats
import app.playback.data.PlaybackStatus
import app.playback.data.PlaybackViewState
import player.VideoPlayer as Player
import app.playback3.PlayerEventListener
import app.playback3.PlayerEventLogger
import app.playback3.Position
import app.playback3.RepeatMode
import app.search.SearchUiUtils.Companion.buildSearchOptions
import app.settings.SettingsParser
import app.text.TextSource
import codec.LoggingMediaCodecSelector
import config.RenderersConfig
import dispatch.Placeholder
import events.EventSink
import pulse.cpu.UserSessionStore as EventForwarder
import media.WallpaperItem
import mediatrack.TrackSelectionController
import parser.ArtistKeyParser
import session.SessionTracker
import source.DefaultSourceFactory
import status.PlaybackStatusTracker
import store.KeyValueStore
import textoutput.TextOutput
import textoutput.TextOutputHolder
import textoutput.TextOutputProvider
import tracks.Track
import tracks.TrackRenderer
import wrapper.PlayerWrapper

import timber.log.Timber

import ru.yandex.video.data.StreamType
import ru.yandex.video.data.VideoType
import ru.yandex.video.player.PlaybackException
import ru.yandex.video.player.tracks.TrackType

/**
 * Kotlin runs property initializers and init blocks from top to bottom, so a helper built below
 * can use only the fields declared above it; moving a declaration past the block that uses it
 * leaves that field unset when it is read.
 */
class ExoVideoPlayer(
    val exoPlayer: ExoPlayer,
    private val mediaClock: PlayerAnalytics,
    private val trackSelector: DefaultTrackSelector,
    artistKeyParser: ArtistKeyParser,
    private val eventSink: EventSink,
    val playbackHandler: DelegatingAdapter,
    val playerEventHub: ObserverHost,
    private val analyticsListener: PlayerEventLogger,
    private val videoComponent: VideoComponent,
    private val loggingMediaCodecSelector: LoggingMediaCodecSelector,
    val playbackLooper: Looper,
    private val clock: SettingsParser,
    val sessionTracker: SessionTracker,
) : Player {
    /**
     * Events reach these listeners through notifyObservers; adding and removing go straight to the
     * set, and release clears it while holding the lock on its items.
     */
    val observers: ObservableSet<PlayerEventListener> =
        ObservableSet(
            4,
        )
    /**
     * The repeat mode is kept in an atomic, so state and setRepeatMode can read it without
     * switching to the player thread.
     */
    val repeatModeController =
        PlaybackStateNotifier(exoPlayer, playbackHandler, observers)

    private val secondaryAnalyticsListener = PlayerEventLogger()

    private val textOutputHolder: TextOutputProvider<TextOutput> = TextOutputHolder

    private val videoObservers: ObservableSet<VideoObserver> = ObservableSet(4)

    private val useSoftwareHdr: Boolean = false

    /**
     * While this is false, createSource skips its cache branch and builds a new CachingMediaSource
     * on each call.
     */
    private val usePreparedSourceCache: Boolean = false

    /**
     * createTrack passes this flag to every Track it builds; video tracks OR it with
     * allowFallbackAudio.
     */
    private val forceAudioTracks: Boolean = false

    val hasRenderersFallback: Boolean = false

    private val allowFallbackAudio: Boolean = false

    private val useNonVideoSelect: Boolean = false

    /**
     * Wraps the same ExoPlayer and is shared by the seek, server-time and stream controllers and
     * by every TrackRenderer.
     */
    val exoPlayerWrapper = PlayerWrapper().also { it.exoPlayer = exoPlayer }

    /**
     * Registered as an observer in the second init block; release cancels its future and resets
     * lastPosition to 0.
     */
    private val positionPoller = PositionPoller(this)

    /**
     * Holds the preferred MIME list that was in effect before AVC-only mode began, so putOption
     * can restore it when the mode ends.
     */
    private var preferredVideoMimeTypes: ImmutableList<String> =
        ImmutableList.of()

    /**
     * This tracker becomes the hub's playbackCallback, and status reads it on the calling thread
     * with no thread switch.
     */
    val statusUpdater = PlaybackStatusTracker(playbackLooper, observers)

    val seekController: AdPlaybackTracker

    private val renderersConfig: RenderersConfig

    private val eventTracker: ServerTimeTracker

    val streamController: MainThreadListener

    /**
     * The single EventForwarder is shared by seekController and eventTracker. seekController must
     * be assigned before eventTracker because eventTracker takes it as an argument.
     */
    init {
        val playerEvents = EventForwarder(exoPlayer)
        seekController = AdPlaybackTracker(observers, exoPlayerWrapper, playerEvents)
        renderersConfig = RenderersConfig(7, false)
        eventTracker =
            ServerTimeTracker(
                analyticsListener,
                trackSelector,
                observers,
                exoPlayerWrapper,
                playerEvents,
                seekController,
            )
        streamController =
            MainThreadListener(
                exoPlayer,
                this,
                observers,
                trackSelector,
                exoPlayerWrapper,
                renderersConfig,
            )
    }

    val looperHandler = LooperHandler(exoPlayer.applicationLooper)

    val metadataStore = com.google.android.exoplayer2.Timeline.Window()

    /**
     * Registered as a progress observer on the handler of playbackHandler in the second init block
     * and removed in release.
     */
    val mediaItemQueue = EventForwarder(15, observers)

    private val eventCollector = PlaybackEventCollector()

    private val trackCache = KeyValueStore().also { it.entries = LinkedHashMap() }

    private val jpegDecoder = Placeholder(17)

    /**
     * Set by setVideoScale; while it is null, putOption falls back to
     * buildSearchOptions(NoOpAction.instance).
     */
    private var playerStateListener: DelegatePrepareParams? = null

    private var mediaSourceCache: CachingMediaSource? = null

    /**
     * True while putOption has replaced the preferred video MIME types with AVC only.
     */
    private var avcOnlyMode = false

    /** The track selector, whose mapped tracks the value suppliers read. */
    val trackHolder: DefaultTrackSelector
        get() = trackSelector

    /**
     * The analytics listeners are added on the player's thread; release removes them in reverse
     * order before it releases the player.
     */
    init {
        playbackHandler.runOnProperThread {
            exoPlayer.addAnalyticsListener(analyticsListener)
            exoPlayer.addAnalyticsListener(secondaryAnalyticsListener)
        }
        addObserver(positionPoller)
        playerEventHub.addProgressObserver(playbackHandler.handler as Handler, mediaItemQueue)
        playerEventHub.playbackCallback = statusUpdater
    }

    /** The tracker that follows the tracks and the server time; the state supplier attaches it. */
    val trackController: ServerTimeTracker
        get() = eventTracker

    /** Collects the player's events and the live edge's last report. */
    val playbackStatsCollector: PlaybackEventCollector
        get() = eventCollector

    val monitorMemoryLeak: Boolean = false

    val enableAnalyticsListener: Boolean = false

    /** A window the state supplier reads the timeline into. */
    val tempWindow = com.google.android.exoplayer2.Timeline.Window()

    /** The position the poller saw last, in the current window. */
    val lastPosition: Position
        get() = Position(exoPlayer.currentMediaItemIndex, positionPoller.lastPosition)

    /**
     * Without the JvmName, this getter would compile to getPlaybackSpeed() and clash with the
     * overridden function of that name.
     */
    val playbackSpeed: Float
        @JvmName("currentPlaybackSpeed")
        get() = getPlaybackSpeed()

    /** The live edge of the last window, or Position(-1L, -1) when there is none. */
    val liveEdgePosition: Position
        get() = playbackHandler.runOnProperThread(PlayerStateSupplier(this, 4)) as Position

    /** Live content played at its live edge or past it. */
    fun isInLive(): Boolean {
        // The live edge and the position are each read in a separate call to the player thread.
        // For example, with a live edge offset of 30000 and a position of 30500 the result is
        // true; VOD content or a window index of -1 gives false.
        val liveEdge = liveEdgePosition
        return videoType != VideoType.VOD && liveEdge.windowIndex != -1 && position.offsetMs >= liveEdge.offsetMs
    }

    /** The current window's duration in ms, or TIME_UNSET when unknown. */
    fun windowDuration(): Long = playbackHandler.runOnProperThread(PlayerStateSupplier(this, 3)) as Long

    /**
     * The track selection of renderer type [rendererType]: the renderer's index is looked up when
     * an override is applied, and the observers are told after it.
     */
    fun createTrackSelectionController(rendererType: Int) =
        TrackSelectionController(
            trackSelector,
            rendererType,
            PlayerValueSupplier(this, rendererType, 1),
            ViewStateUpdater(this, 1),
            PlayerStateSupplier(this, 9),
            useNonVideoSelect,
        )

    /** The player's controllers and listeners are attached on its thread. */
    init {
        // No stored field is declared after this block, so it runs once every field is set and the
        // supplier receives a fully built player.
        playbackHandler.runOnProperThread(PlayerStateSupplier(this, 0))
    }

    override val playbackInfo: PlaybackStats
        get() = playbackHandler.runOnProperThread { eventTracker.playbackStats }

    override val status: PlaybackStatus
        get() = statusUpdater.currentStatus()

    override val volume: Float
        get() = playbackHandler.runOnProperThread { exoPlayer.volume }

    override val videoType: VideoType
        get() = playbackHandler.runOnProperThread { streamController.videoType }

    /**
     * Read from the atomic on the calling thread, so a value just set by setRepeatMode shows here
     * before the player has applied it.
     */
    override val state: RepeatMode
        get() = repeatModeController.repeatModeAtomic.get()

    override val position: Position
        get() = playbackHandler.runOnProperThread {
            Position(exoPlayer.currentWindowIndex, exoPlayer.currentPosition)
        }

    val bufferedPosition: Position
        get() = playbackHandler.runOnProperThread {
            Position(exoPlayer.currentWindowIndex, exoPlayer.bufferedPosition)
        }

    override val isPlaying: Boolean
        get() = playbackHandler.runOnProperThread { exoPlayer.isPlaying }

    override val buffered: PlaybackViewState
        get() = buildBooleanConfig { isPlaying }

    override val duration: Long
        get() = playbackHandler.runOnProperThread { exoPlayer.duration }

    override val isPlayingAd: Boolean
        get() = playbackHandler.runOnProperThread { exoPlayer.isPlayingAd }

    /**
     * The stream type is read on the calling thread, and the position for that type is then
     * computed on the player thread.
     */
    val currentStreamPosition: Long
        get() {
            val streamType: StreamType = streamController.streamType
            return playbackHandler.runOnProperThread {
                streamController.currentPosition(streamType)
            }
        }

    /**
     * The enum's ordinal is passed to ExoPlayer unchanged, so RepeatMode's declaration order must
     * match ExoPlayer's repeat-mode constants. Setting the same mode twice changes nothing and
     * notifies observers only once.
     */
    override fun setRepeatMode(repeatMode: RepeatMode) {
        val controller = repeatModeController
        if (controller.repeatModeAtomic.get() != repeatMode) {
            controller.repeatModeAtomic.set(repeatMode)
            controller.playbackHandler.runOnProperThread {
                controller.exoPlayer.repeatMode = repeatMode.ordinal
            }
            controller.observers.notifyObservers { onRepeatModeChanged(repeatMode) }
        }
    }

    override fun seekTo(position: Position) {
        try {
            // A window index of -1 makes the call do nothing: there is no seek and no error.
            if (position.windowIndex != -1) {
                playbackHandler.runOnProperThread {
                    exoPlayer.seekTo(position.windowIndex, position.offsetMs)
                }
            }
        } catch (e: IllegalSeekPositionException) {
            // An IllegalSeekPositionException that escapes the call is wrapped and reported to
            // observers and is not rethrown to the caller.
            val errorSeek = PlaybackException.ErrorSeekPosition(e)
            observers.notifyObservers { onError(errorSeek) }
        }
    }

    override fun setVideoScale(params: DelegatePrepareParams) {
        playerStateListener = params
    }

    override fun getDrmSession(): SettingsParser {
        return clock
    }

    override fun removeObserver(observer: PlayerEventListener) {
        observers.remove(observer)
    }

    fun addObserver(observer: PlayerEventListener) {
        observers.add(observer)
    }

    override fun clearSurface() {
        playbackHandler.runOnProperThread {
            exoPlayer.clearVideoSurface()
        }
    }

    /**
     * Example: the preferred list is ["video/hevc"]. A first AVC call saves that list and sets
     * "video/avc". A second AVC call does not save again, because avcOnlyMode is already true;
     * saving again would overwrite the original with ["video/avc"]. A later non-AVC call restores
     * ["video/hevc"].
     */
    override fun putOption(uri: String, startPosition: Long?) {
        val options = playerStateListener ?: buildSearchOptions(NoOpAction.instance)
        if (options.preferAvc) {
            if (!avcOnlyMode) {
                preferredVideoMimeTypes =
                    trackSelector.parameters.preferredVideoMimeTypes
            }
            avcOnlyMode = true
            val builder = trackSelector.buildUponParameters()
            builder.setPreferredVideoMimeTypes("video/avc")
            trackSelector.setParameters(builder)
        } else if (avcOnlyMode) {
            avcOnlyMode = false
            val builder = trackSelector.buildUponParameters()
            builder.setPreferredVideoMimeTypes(*preferredVideoMimeTypes.toTypedArray())
            trackSelector.setParameters(builder)
        }
        // Video observers receive the current text output before the stream controller prepares
        // the new URI.
        videoObservers.notifyObservers {
            onTextOutputChanged(textOutputHolder.get())
        }
        playbackHandler.runOnProperThread {
            streamController.prepare(uri, startPosition)
        }
    }

    /**
     * The renderer-type numbers match ExoPlayer's C.TRACK_TYPE values for video, audio, text and
     * default.
     */
    fun getTrackRenderer(trackType: TrackType): TrackRenderer =
        when (trackType) {
            TrackType.Video -> createTrackRenderer(2)
            TrackType.Audio -> createTrackRenderer(1)
            TrackType.Subtitles -> createTrackRenderer(3)
            TrackType.Other -> createTrackRenderer(0)
        }

    /**
     * Polling stops and the observer set is cleared before the player is released, so no listener
     * in the set receives callbacks from the teardown. The last step runs on the player thread
     * like every other player call.
     */
    override fun release() {
        positionPoller.pollingFuture?.cancel(false)
        positionPoller.pollingFuture = null
        positionPoller.lastPosition = 0L
        videoComponent.release()
        synchronized(observers.items) {
            observers.items.clear()
        }
        playerEventHub.removeProgressObserver(mediaItemQueue)
        playbackHandler.runOnProperThread {
            exoPlayer.removeAnalyticsListener(secondaryAnalyticsListener)
            exoPlayer.removeAnalyticsListener(analyticsListener)
            exoPlayer.release()
        }
    }

    override fun play() {
        try {
            playbackHandler.runOnProperThread {
                exoPlayer.play()
            }
        } catch (e2: PlaybackException) {
            observers.notifyObservers {
                onError(e2)
            }
        }
    }

    /**
     * Observers hear onStop before the player stops, which can be before the player is actually
     * stopped.
     */
    override fun stop() {
        observers.notifyObservers { onStop() }
        playbackHandler.runOnProperThread {
            exoPlayer.stop()
        }
    }

    /**
     * A null sourceFactory selects the default: a WallpaperItem built with the stream's subtitle
     * config for subtitles, and DefaultSourceFactory for any other type.
     */
    override fun createTrack(trackType: TrackType, helper: AppHelper?, sourceFactory: TextSource?): Track =
        when (trackType) {
            TrackType.Subtitles -> {
                Track(
                    trackType,
                    getTrackRenderer(trackType),
                    sourceFactory
                        ?: WallpaperItem(
                            helper,
                            streamController.subtitleConfig,
                        ),
                    forceAudioTracks,
                )
            }

            TrackType.Video -> {
                Track(
                    trackType,
                    getTrackRenderer(trackType),
                    sourceFactory ?: DefaultSourceFactory(14, helper),
                    forceAudioTracks || allowFallbackAudio,
                )
            }

            else -> {
                Track(
                    trackType,
                    getTrackRenderer(trackType),
                    sourceFactory ?: DefaultSourceFactory(14, helper),
                    forceAudioTracks,
                )
            }
        }

    override fun prepare() {
    }

    /**
     * The lambdas are evaluated each time the renderer needs their values, so it sees the
     * selector's current parameters and not the ones present when it was created.
     */
    fun createTrackRenderer(rendererType: Int) =
        TrackRenderer(
            trackSelector,
            rendererType,
            { exoPlayer.getRendererType(rendererType) },
            { exoPlayerWrapper },
            { trackSelector.parameters },
            useNonVideoSelect,
        )

    override fun setVideoScalingMode(mode: Int) {
    }

    override fun getPlaybackSpeed(): Float =
        playbackHandler.runOnProperThread { exoPlayer.playbackParameters.speed }

    /**
     * With the cache on, one source is kept. A request with an equal key gets that same instance
     * back, and a different key replaces it. For example, requests for A, A, B return the same
     * source twice and then a new one for B.
     */
    @Synchronized
    override fun createSource(sourceKey: AnyMediaSourceKey): MediaSource {
        if (usePreparedSourceCache) {
            val cached = mediaSourceCache?.takeIf { it.sourceKey == sourceKey }
            if (cached != null) {
                return cached
            }
            return CachingMediaSource(sourceKey, exoPlayer, jpegDecoder).also {
                mediaSourceCache = it
            }
        }
        return CachingMediaSource(sourceKey, exoPlayer, jpegDecoder)
    }

    override fun setVolume(volume: Float) {
        playbackHandler.runOnProperThread {
            exoPlayer.volume = volume
        }
    }
}

// Calls the action on a snapshot of the observers; a failing observer is logged and does not stop the rest.
private inline fun <T> ObservableSet<T>.notifyObservers(action: T.() -> Unit) {
    // Taking the copy under the lock means an observer can add or remove listeners during dispatch
    // without breaking the loop. The copy is a HashSet, so observers are called in no particular
    // order.
    val snapshot = synchronized(items) { items.toHashSet() }
    for (observer in snapshot) {
        // runCatching catches any Throwable, including errors, so no single observer can stop
        // delivery to the others.
        runCatching { observer.action() }.exceptionOrNull()?.let {
            Timber.e(it, "notifyObservers")
        }
    }
}
