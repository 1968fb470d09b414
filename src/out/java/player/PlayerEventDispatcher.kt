/*
 * forwards callbacks from the playback delegate to three observer sets held by the PlayerControl:
 * state listeners, analytics listeners and ad listeners. each notification goes through
 * notifyObservers, which copies a set under its lock and calls every copied observer on its own,
 * so one failing listener does not stop the rest. some callbacks also change player state first
 * (buffering counter, first-playback flag, track readiness, quality capping) and only then notify.
 * the text-track callback compares the selection before and after an update to decide whether to
 * store a quality preference.
 */
package player

import android.content.SharedPreferences

import animation2.ObservableSet
import app.ads.AdEventListener
import app.playback.data.AdInfo
import app.playback.data.StartFromCacheInfo
import app.playback.data.VideoSize
import app.playback3.FirstPlaybackInfo
import app.playback3.PlayerAnalyticsListener
import app.playback3.PlayerEventListener
import app.playback3.PlayerStateListener
import app.playback3.RepeatMode
import app.text.AdaptiveTextHolder
import app.text.DefaultTextHolder
import app.text.DisabledTextHolder
import app.text.FixedTextHolder
import holder.PlayerHolder
import media.SubtitleId
import metadata.Metadata
import ru.yandex.video.data.MediaCodecReuseLog
import ru.yandex.video.data.MediaCodecSelectorLog
import ru.yandex.video.data.PlaybackParameters
import ru.yandex.video.data.StreamType
import ru.yandex.video.data.TrackSelectionType
import ru.yandex.video.data.VideoType
import ru.yandex.video.player.PlaybackException
import ru.yandex.video.player.error_handling.ErrorSource
import ru.yandex.video.player.tracks.TrackType
import snapshot.TrackSnapshot
import tracks.CodecInfo2

import timber.log.Timber

/**
 * диспетчер событий плеера. пересылает события делегата наблюдателям состояния, аналитики
 * и рекламы из [PlayerControl]
 */
class PlayerEventDispatcher(private val player: PlayerControl, private val playerHolder: PlayerHolder?) :
    PlayerEventListener {

    // снимок набора берётся под его блокировкой; ошибка одного наблюдателя не мешает остальным
    private inline fun <reified T> notifyObservers(observers: ObservableSet, action: T.() -> Unit) {
        // the copy is a HashSet, so observers are not called in the order they were added to the
        // LinkedHashSet. listeners added or removed during dispatch only affect the next event.
        val snapshot = synchronized(observers.items as LinkedHashSet<*>) {
            (observers.items as LinkedHashSet<*>).toHashSet()
        }
        for (observer in snapshot) {
            // the cast to the reified T is checked, so an observer of the wrong type throws
            // ClassCastException. runCatching logs that like any listener error and goes on to the
            // next observer.
            runCatching { (observer as T).action() }
                .exceptionOrNull()
                ?.let { Timber.e(it, "notifyObservers") }
        }
    }

    /**
     * each helper ties one listener type to its observer set on the player, so a call site only
     * writes the listener method to invoke.
     */
    private inline fun notifyState(action: PlayerStateListener.() -> Unit) =
        notifyObservers(player.stateObservers, action)

    private inline fun notifyAnalytics(action: PlayerAnalyticsListener.() -> Unit) =
        notifyObservers(player.analyticsObservers, action)

    private inline fun notifyAds(action: AdEventListener.() -> Unit) =
        notifyObservers(player.adObservers, action)

    override fun onPlaybackSpeedChanged(speed: Float, enabled: Boolean) {
        notifyState { onStartPlayback() }
    }

    override fun onPause() {
        notifyAds { onAdBreakEnd() }
    }

    override fun onPositionChanged(position: Long) {
        notifyAnalytics { onPositionChanged(position) }
    }

    /**
     * the buffering counter is reset to zero here. onStop increments the same counter.
     */
    override fun onPrepared() {
        Timber.d("onBufferingEnd")
        notifyAds { onAdError() }
        player.bufferingCount.set(0)
        player.handleBufferingEnd()
        // compareAndSet lets only the call that flips playbackStarted from false to true run this
        // block. later calls skip it while the flag stays true.
        if (player.playbackStarted.compareAndSet(false, true)) {
            player.handleFirstPlayback()
            notifyState { onEnded() }
            notifyAnalytics {
                // a when used as an expression must cover every case, so these branches map every
                // selection kind. if there is no text track or no current selection, selectionType
                // is null.
                val selectionType = player.textTrack?.currentSelection()?.let { selection ->
                    when (selection) {
                        is AdaptiveTextHolder -> TrackSelectionType.ADAPTIVE
                        is DisabledTextHolder -> TrackSelectionType.DISABLE
                        is DefaultTextHolder, is FixedTextHolder -> TrackSelectionType.FIXED
                    }
                }
                onFirstPlayback(FirstPlaybackInfo(player.session?.startFromCacheInfo(), selectionType))
            }
        }
    }

    override fun onStop() {
        Timber.d("onBufferingStart")
        notifyAds { onAdComplete() }
        // the counter goes up once per call and is only reset to 0 in onPrepared. two stops before
        // a prepare leave it at 2.
        player.bufferingCount.incrementAndGet()
        player.handleBufferingStart()
    }

    override fun onStalled(position: Long) {
        // for live video the real position is replaced by Long.MIN_VALUE before it reaches state
        // listeners.
        val pos = if (player.currentVideoType() == VideoType.LIVE) Long.MIN_VALUE else position
        notifyState { onTimeUpdate(pos) }
    }

    override fun onTimeShift(time: Long) {
        notifyState { onTimeShifted(time) }
    }

    override fun onError(exception: PlaybackException) {
        player.reportError(exception, null, ErrorSource.PLAYER_DELEGATE)
    }

    override fun onBufferingEnd() {
        val flags = player.flags
        // nothing runs once the player is stopped or released, and tracksReady stays unchanged.
        if (!flags.stopped && !flags.released) {
            player.tracksReady = true
            player.audioTrack?.update()
            player.videoTrack?.update()
            // the text-track selection and format are captured before update() and again after it,
            // so a change caused by the update can be detected. a snapshot is null if either value
            // is missing.
            val oldState = player.textTrack?.let {
                val holder = it.currentSelection()
                val codecInfo = it.currentFormat()
                if (holder != null && codecInfo != null) TrackSnapshot(holder, codecInfo) else null
            }
            player.textTrack?.update()
            val newState = player.textTrack?.let {
                val holder = it.currentSelection()
                val codecInfo = it.currentFormat()
                if (holder != null && codecInfo != null) TrackSnapshot(holder, codecInfo) else null
            }
            // if either snapshot is null, no quality handling happens, but onTracksChanged is
            // still sent below.
            if (oldState != null && newState != null) {
                val oldTextHolder = oldState.selection
                val newTextHolder = newState.selection
                // switching from adaptive to a fixed selection with a higher quality stores the
                // preference and enables aesthetic capping. for example, old quality 480 and new
                // 720 triggers it, while 720 to 480 does not.
                if (oldTextHolder is AdaptiveTextHolder &&
                    newTextHolder is FixedTextHolder &&
                    oldState.format.quality < newState.format.quality
                ) {
                    val store = player.settings.store
                    // the lock on the store serializes edits. apply() writes the preference to
                    // disk asynchronously.
                    synchronized(store) {
                        val editor = (store.preferences as SharedPreferences).edit()
                        editor.putBoolean("AESTHETE_CAPPING", true)
                        editor.apply()
                    }
                    player.capping.apply {
                        aestheticCapping = true
                        updateCappingSize()
                    }
                }
                // a fixed selection stores its quality. a change from fixed to adaptive clears the
                // stored quality to null. adaptive to adaptive changes nothing. in both handled
                // cases capping is recomputed and analytics receive the value.
                when (newTextHolder) {
                    is FixedTextHolder -> {
                        val selectedTextTrackCodec = newTextHolder.format.quality.also {
                            player.settings.selectedQuality.update(it)
                        }
                        player.capping.updateCappingSize()
                        notifyAnalytics { onSelectedQualityChanged(selectedTextTrackCodec) }
                    }
                    is AdaptiveTextHolder -> {
                        if (oldTextHolder is FixedTextHolder) {
                            val selectedTextTrackCodec = null.also {
                                player.settings.selectedQuality.update(it)
                            }
                            player.capping.updateCappingSize()
                            notifyAnalytics { onSelectedQualityChanged(selectedTextTrackCodec) }
                        }
                    }
                    else -> {}
                }
            }
            notifyState {
                // all three tracks must be set here. if one is null, `!!` throws
                // NullPointerException and no state listener is notified.
                onTracksChanged(player.audioTrack!!, player.videoTrack!!, player.textTrack!!)
            }
        }
    }

    override fun onLoadingChanged(loading: Boolean) {
        notifyState { onPlayingChanged(loading) }
    }

    override fun onLoadCompleted(
        type: Int, bytesLoaded: Long, durationMs: Long
    ) {
        notifyAnalytics { onLoadCompleted(type, bytesLoaded, durationMs) }
    }

    override fun onSeekEnded() {
        notifyState { onSeekEnded() }
    }

    override fun onSeekStarted(position: Long) {
        // a seek start is reported to state listeners (as onSeekBack) and then to analytics.
        notifyState { onSeekBack(position) }
        notifyAnalytics { onSeekStarted(position) }
    }

    override fun onBufferUpdate(bufferedPosition: Long, bufferPercentage: Long) {
        notifyAnalytics { onBufferUpdate(bufferedPosition, bufferPercentage) }
    }

    override fun onRepeatModeChanged(repeatMode: RepeatMode) {
        notifyState { onRepeatChanged(repeatMode) }
    }

    override fun onProgress(currentPosition: Long, duration: Long) {
        notifyState { onBufferedUpdate(currentPosition, duration) }
    }

    override fun onDecoderSelected(
        type: TrackType?, decoderName: String, log: MediaCodecSelectorLog?
    ) {
        notifyAnalytics { onDecoderSelected(type, decoderName, log) }
    }

    override fun onCodecReused(codecInfo: CodecInfo2?, log: MediaCodecReuseLog?) {
        notifyAnalytics { onCodecReused(codecInfo, log) }
    }

    override fun onAdBreakStarted() {
        notifyAds { onAdBreakStart() }
    }

    override fun onAdListLoaded(adList: ArrayList<AdInfo>) {
        notifyAds { onAdsLoaded(adList) }
    }

    override fun onItemTransition(adInfo: AdInfo?, index: Int) {
        notifyAds { onAdProgress(adInfo, index) }
    }

    override fun onMetadataChanged(metadata: Metadata?) {
        notifyAnalytics { onMetadataChanged(metadata) }
    }

    override fun onReady() {
        notifyState { onIdle() }
    }

    override fun onMediaItemChanged(adInfo: AdInfo?) {
        notifyAds { onAdStart(adInfo) }
    }

    override fun onResume() {
        notifyAds { onAdResume() }
    }

    override fun onDestroy() {
        notifyAds { release() }
    }

    override fun onInitialize() {
        notifyState { onInitialized() }
        notifyAnalytics { onInitialized() }
    }

    override fun onTrackFirstFrame(rendererIndex: Long, type: TrackType?) {
        notifyAnalytics { onTrackFirstFrame(rendererIndex, type) }
    }

    /**
     * analytics are notified first. then the subtitle is applied through the holder's player,
     * which requires playerHolder to be non-null and its player to be a PlayerControl, otherwise
     * the call throws.
     */
    override fun onSubtitleChanged(subtitle: String?, enabled: Boolean) {
        notifyAnalytics { onSubtitleChanged(subtitle, enabled) }
        (playerHolder!!.player as PlayerControl).applySubtitle(SubtitleId(subtitle), PlaybackParameters(enabled))
    }

    /**
     * the expression body returns the Unit that notifyAnalytics returns.
     */
    override fun onTrackChanged(trackType: TrackType, track: String?) =
        notifyAnalytics { onTrackChanged(trackType, track) }

    override fun onCacheInfoChanged(cacheInfo: StartFromCacheInfo?) {
        notifyAnalytics { onCacheInfoChanged(cacheInfo) }
    }

    override fun onStreamTypeChanged(type: VideoType?, streamType: StreamType?) {
        notifyAnalytics { onStreamTypeChanged(type, streamType) }
    }

    override fun onVideoSizeChanged(width: Int, height: Int) {
        // width and height are wrapped in a VideoSize before being passed on.
        notifyAnalytics { onVideoSizeChanged(VideoSize(width, height)) }
    }

    override fun onDurationChanged(duration: Long) {
        // the duration value is passed to state listeners through onPositionSet.
        notifyState { onPositionSet(duration) }
    }
}
