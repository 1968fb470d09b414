package app.crossfade

import androidx.media3.common.Timeline
import androidx.media3.common.Tracks
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.common.Player
import androidx.media3.exoplayer.analytics.AnalyticsListener
import android.os.Looper
import android.util.Log
import app.jobs.JobHandle as SuppressionFlag2
import database.support.createScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.launch
import logging.Logger2
import app.playable.Playable
import app.crossfade.PlayableHolder
import playable.SourceType
import androidx.media3.exoplayer.trackselection.TrackSelector

private const val TAG = "CrossfadingExoPlayerImpl"

/**
 * Almost every ExoPlayer member reads from or acts on primaryPlayer only. Listener lists are kept here
 * so swapPlayers can move them to whichever player is primary. The ExoPlayer members not written
 * here go to whichever player is primary at the time of the call.
 */
class CrossfadingExoPlayer private constructor(
    val playerFactory: () -> CrossfadePlayer,
    val loadControl: Flow<*>,
    val nextPlayableFlow: StateFlow<Playable?>,
    val playerAction: (Player) -> Unit,
    context: CoroutineDispatcher,
    primary: PrimaryPlayerRef,
) : ExoPlayer by primary.forwarder {
    constructor(
        playerFactory: () -> CrossfadePlayer,
        loadControl: Flow<*>,
        nextPlayableFlow: StateFlow<Playable?>,
        playerAction: (Player) -> Unit,
        context: CoroutineDispatcher,
    ) : this(playerFactory, loadControl, nextPlayableFlow, playerAction, context, PrimaryPlayerRef(playerFactory()))

    /**
     * Only prepareToPlay creates one, and swapPlayers exchanges it with primaryPlayer.
     */
    var secondaryPlayer: CrossfadePlayer? = null
    /**
     * Enabling forces the crossfade slot to initialize regardless of the type of content it is managing.
     */
    var forceCrossfade = false
    /**
     * The position at which the players are swapped.
     */
    var pendingSwapTime: Long? = null
    /**
     * Set by prepareToPlay when either volume is off 1f; cleared only by resetFades.
     */
    var crossfadeActive = false
    var lastNextPlayable: Playable? = null
    var pendingFadeSchedule: FadeSchedule? = null
    var swapJob: kotlinx.coroutines.Job? = null
    /** A position asked for that the player has not applied yet, in ms; null when there is none. */
    @Volatile
    var pendingPosition: Long? = null
    var primaryPlayer: CrossfadePlayer by primary::player
    val coroutineScope = CoroutineScope(context)
    val suppressionFlag = SuppressionFlag2(false)
    val playerStateFlow = createScope(suppressionFlag, context)
    val listeners = ArrayList<Player.Listener>()
    val analyticsListeners = ArrayList<AnalyticsListener>()
    val nextPlayableState = MutableStateFlow<Playable?>(null)
    /**
     * Both flows at 1f mean no fade is applied. prepareToPlay tests for exactly 1f.
     */
    val secondaryVolume = MutableStateFlow(1f)
    val primaryVolume = MutableStateFlow(1f)

    init {
        Logger2.log(Log.DEBUG, TAG, "init crossfade exo player", null)
        // pause() routes through setPlayWhenReadyInternal(false), so the secondary follows as well.
        suppressionFlag.addCallback { pause() }
        // Each collector looks up the current primary or secondary on every value, so after a swap
        // the same flows drive the exchanged players.
        primaryVolume.onEach { volume ->
            primaryPlayer.fadeProcessor.setFadeProgress(volume)
        }.launchIn(coroutineScope)
        secondaryVolume.onEach { volume ->
            secondaryPlayer?.fadeProcessor?.setFadeProgress(volume)
        }.launchIn(coroutineScope)
    }

    override fun getCurrentTracks(): Tracks = primaryPlayer.player.getCurrentTracks()

    /**
     * Removed from both players because after swaps a listener may sit on either one.
     */
    override fun removeListener(listener: Player.Listener) {
        listeners.remove(listener)
        primaryPlayer.player.removeListener(listener)
        secondaryPlayer?.player?.removeListener(listener)
    }

    override fun getContentPosition(): Long = primaryPlayer.player.getContentPosition()

    override fun getCurrentPeriodIndex(): Int = primaryPlayer.player.getCurrentPeriodIndex()

    override fun stop() {
        primaryPlayer.player.stop()
    }

    override fun getRepeatMode(): Int = primaryPlayer.player.getRepeatMode()

    /**
     * Registered on the primary only; swapPlayers moves it on each exchange.
     */
    override fun addListener(listener: Player.Listener) {
        listeners.add(listener)
        primaryPlayer.player.addListener(listener)
    }

    override fun getCurrentMediaItemIndex(): Int = primaryPlayer.player.getCurrentMediaItemIndex()

    /**
     * Like addListener, this attaches to the primary only and relies on swapPlayers to move it.
     */
    override fun addAnalyticsListener(analyticsListener: AnalyticsListener) {
        analyticsListeners.add(analyticsListener)
        primaryPlayer.player.addAnalyticsListener(analyticsListener)
    }

    override fun getNextMediaItemIndex(): Int = primaryPlayer.player.getNextMediaItemIndex()

    override fun isLoading(): Boolean = primaryPlayer.player.isLoading()

    override fun isCurrentMediaItemDynamic(): Boolean = primaryPlayer.player.isCurrentMediaItemDynamic()

    override fun getPlaybackSuppressionReason(): Int = primaryPlayer.player.getPlaybackSuppressionReason()

    override fun isCurrentWindowSeekable(): Boolean = primaryPlayer.player.isCurrentMediaItemSeekable()

    override fun getCurrentTimeline(): Timeline = primaryPlayer.player.getCurrentTimeline()

    override fun isCurrentWindowDynamic(): Boolean = primaryPlayer.player.isCurrentMediaItemDynamic()

    override fun getPlaybackParameters(): PlaybackParameters = primaryPlayer.player.getPlaybackParameters()

    override fun getApplicationLooper(): Looper = primaryPlayer.player.getApplicationLooper()

    /**
     * Both players get release() and playerAction before the scope is cancelled. That cancellation also
     * stops the volume collectors and any launched swapPlayers.
     */
    override fun release() {
        val player = primaryPlayer.player
        player.release()
        playerAction.invoke(player)
        secondaryPlayer?.let {
            val secondary = it.player
            secondary.release()
            playerAction.invoke(secondary)
        }
        coroutineScope.cancel(null)
    }

    /**
     * Pauses the [secondaryPlayer], clears its media items and resets its audio volume.
     */
    fun resetFades() {
        secondaryPlayer?.player?.pause()
        secondaryPlayer?.player?.clearMediaItems()
        // Only secondaryVolume is restored; primaryVolume keeps its value.
        secondaryVolume.value = 1f
        crossfadeActive = false
    }

    override fun getCurrentPosition(): Long = primaryPlayer.player.getCurrentPosition()

    override fun pause() {
        setPlayWhenReadyInternal(false)
    }

    fun prepareToPlay(playable: Playable, forceCrossfade: Boolean) {
        // Any volume off 1f means a fade has touched the players.
        if (primaryVolume.value != 1f || secondaryVolume.value != 1f) {
            // Auto clear fades if we receive two calls in a row on this flow
            if (crossfadeActive) {
                resetFades()
            }
            crossfadeActive = true
        }
        this.forceCrossfade = forceCrossfade
        nextPlayableState.value = playable
        // The secondary and its combine collector are created at most once. Later qualifying calls
        // reuse them.
        if (forceCrossfade || (playable as? PlayableHolder)?.sourceType == SourceType.SMART_PREVIEW) {
            if (secondaryPlayer == null) {
                Logger2.log(Log.DEBUG, TAG, "initializing crossfade", null)
                val nextPlayer = playerFactory()
                val player = nextPlayer.player
                // Share the audio session of the primary player (a primary id of 0 gets a fresh id).
                player.audioSessionId = primaryPlayer.player.audioSessionId
                // Only the speed is copied from the primary; the new player keeps its own second
                // parameter.
                val speed = primaryPlayer.player.playbackParameters.speed
                val parameters = player.playbackParameters
                player.playbackParameters = PlaybackParameters(speed, parameters.pitch)
                // Assigned before collection starts, so swapPlayers can exchange it.
                secondaryPlayer = nextPlayer
                // Registered through this class's addListener, so the listener is in listeners and moves
                // with each swap. removeListener removes it from both players on close, and conflate keeps
                // only the latest event.
                val playerEvents = callbackFlow<Unit> {
                    val listener = PlayerEventListener(this)
                    addListener(listener)
                    awaitClose { removeListener(listener) }
                }.conflate()
                // Any of the four sources triggers an emission, and loadControl's value is
                // ignored. Each emission replaces a swapPlayers still waiting for its fade, and
                // launches a new one when both playables are non-null.
                combine(playerEvents, nextPlayableState, nextPlayableFlow, loadControl) { _, current, next, _ ->
                    current to next
                }.onEach { (current, next) ->
                    swapJob?.cancel()
                    if (current != null && next != null) {
                        swapJob = coroutineScope.launch { swapPlayers(current, next) }
                    }
                }.launchIn(coroutineScope)
            }
        }
        // Everything from here runs on every call, crossfade or not.
        primaryPlayer.player.prepare()
    }

    override fun isCurrentMediaItemSeekable(): Boolean = primaryPlayer.player.isCurrentMediaItemSeekable()

    override fun getVolume(): Float = primaryPlayer.player.getVolume()

    fun setPlayWhenReadyInternal(playWhenReady: Boolean) {
        primaryPlayer.player.playWhenReady = playWhenReady
        // The secondary follows the primary, including while a fade has moved primaryVolume off 1f.
        secondaryPlayer?.player?.playWhenReady = playWhenReady
    }

    override fun setPlaybackParameters(parameters: PlaybackParameters) {
        primaryPlayer.player.setPlaybackParameters(parameters)
    }

    override fun getShuffleModeEnabled(): Boolean = primaryPlayer.player.getShuffleModeEnabled()

    override fun getPlaybackState(): Int = primaryPlayer.player.getPlaybackState()

    override fun getCurrentManifest(): Any? = primaryPlayer.player.getCurrentManifest()

    override fun isPlaying(): Boolean = primaryPlayer.player.isPlaying()

    override fun prepare() {
        primaryPlayer.player.prepare()
    }

    override fun getDuration(): Long = primaryPlayer.player.getDuration()

    override fun getCurrentWindowIndex(): Int = primaryPlayer.player.getCurrentMediaItemIndex()

    override fun seekTo(position: Long) {
        primaryPlayer.player.seekTo(position)
        // Any seekTo call clears secondary fade state after acting on the primary.
        resetFades()
    }

    override fun setVolume(value: Float) {
        primaryPlayer.player.setVolume(value)
        // Applied to both so the secondary matches when it becomes primary.
        secondaryPlayer?.player?.setVolume(value)
    }

    override fun getPlayerError(): ExoPlaybackException? = primaryPlayer.player.getPlayerError()

    override fun setShuffleModeEnabled(enabled: Boolean) {
        primaryPlayer.player.setShuffleModeEnabled(enabled)
    }

    override fun getBufferedPosition(): Long = primaryPlayer.player.getBufferedPosition()

    override fun getTrackSelector(): TrackSelector? = primaryPlayer.player.getTrackSelector()

    override fun getTotalBufferedDuration(): Long = primaryPlayer.player.getTotalBufferedDuration()

    override fun getContentBufferedPosition(): Long = primaryPlayer.player.getContentBufferedPosition()

    override fun isPlayingAd(): Boolean = primaryPlayer.player.isPlayingAd()

    override fun getPlayWhenReady(): Boolean = primaryPlayer.player.getPlayWhenReady()

    override fun getRendererType(value: Int): Int {
        return primaryPlayer.player.getRendererType(value)
    }

    override fun isCurrentMediaItemLive(): Boolean = primaryPlayer.player.isCurrentMediaItemLive()

    override fun getCurrentMediaItem(): MediaItem? = primaryPlayer.player.getCurrentMediaItem()
}
