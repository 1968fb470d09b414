package app.player5

import androidx.media3.common.PlaybackException
import androidx.media3.common.util.Assertions
import app.analytics.AnalyticsSink
import app.playback2.LaunchTrackMetricsHelper
import app.crossfade.CrossfadingExoPlayer
import app.playback2.Playable
import app.playback2.PlaybackThread
import app.tracking2.PlayerTracker as PlayerExperiments
import app.recovery.PlaybackRecovery
import app.codec.StreamDescriptor as ErrorInfoBase
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Listens to player errors, reports them and hands them on through [effectFlow].
 */
public class SharedPlayerEventsAccumulator(
    public val player: CrossfadingExoPlayer,
    public val analyticsSink: AnalyticsSink,
    playerExperiments: PlayerExperiments,
    public val playbackRecovery: PlaybackRecovery,
    public val timings: LaunchTrackMetricsHelper,
) {
    @Volatile
    public var currentSource: Playable? = null

    /** The playable being started: the source the errors that follow are reported for. */
    public var currentPlayable: Playable?
        get() = currentSource
        set(value) { currentSource = value }

    /** An event held back until the current playable's start; a new start drops it. */
    @Volatile
    public var pendingEvent: Any? = null

    /**
     * Stream info of the source the player currently works with.
     */
    @Volatile
    public var currentStreamInfo: ErrorInfoBase? = null

    /**
     * No replay and no buffer: emit suspends until every current subscriber takes the value, and
     * with no subscribers the value is dropped.
     */
    public val effectFlow: MutableSharedFlow<PlaybackException> = MutableSharedFlow()

    init {
        val n = PlayerEventListener(this)
        val e = ErrorListener(0, this)

        // The accumulator must be constructed on the playback main thread, because listeners are
        // registered right after this check.
        PlaybackThread.checkMainThread()

        player.addListener(e)
        player.addAnalyticsListener(n)
    }

    /**
     * IllegalStateException is always wrapped. IllegalArgumentException and NullPointerException
     * are wrapped only when raised through the listed classes, and anything else is rethrown
     * unchanged.
     */
    public companion object {

        /**
         * Wraps a runtime exception into a playback error.
         *
         * @param errorCode error code of the original playback error
         * @return the wrapped error; the exception itself is rethrown when it cannot be wrapped
         */
        public fun RuntimeException.toPlaybackError(errorCode: Int): PlaybackException2 = when (this) {
            is IllegalStateException -> this.let { e ->
                IllegalStateWrapper(e, errorCode)
            }
            is IllegalArgumentException -> this.let { e ->
                e.takeIf {
                    // The exception counts as an assertion failure only if some stack frame's
                    // class name matches one of the two listed classes.
                    e.stackTrace.any { element ->
                        element.className == Assertions::class.java.canonicalName || element.className == com.google.common.base.Preconditions::class.java.canonicalName
                    }
                }?.let {
                    IllegalArgumentWrapper(e, errorCode)
                }
            }
            is NullPointerException -> this.let { e ->
                e.takeIf {
                    e.stackTrace.any { element ->
                        element.className == Assertions::class.java.canonicalName || element.className == com.google.common.base.Preconditions::class.java.canonicalName
                    }
                }?.let {
                    NullPointerWrapper(e, errorCode)
                }
            }
            else -> null
        } ?: throw this
    }
}
