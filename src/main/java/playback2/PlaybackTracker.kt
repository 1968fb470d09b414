package playback2

import java.util.UUID
import kotlin.time.Duration
import logic.LogicStateChange
import logic.TrackPlayback
import metadata.PlaybackRecord

/**
 * The radio graph's playback tracker (RadioDiModule BindingLambdas(15), a new one per lookup): adds
 * up the time each playback played and, at its end, queues the play for upload. [listener] is the
 * analytics listener (PlaybackAnalytics).
 */
class PlaybackTracker(private val uploader: Lazy<PlaybackUploader>? = null, var listener: Any? = null) {
    private val playingFrom = HashMap<String, Long>()
    private val playedMs = HashMap<String, Long>()

    private fun add(playback: TrackPlayback, ms: Long) {
        if (ms > 0) playedMs[playback.getId()] = (playedMs[playback.getId()] ?: 0) + ms
    }

    fun reportPlaying(playback: TrackPlayback) {
        playingFrom[playback.getId()] = playback.getPositionMs()
    }

    fun reportPosition(playback: TrackPlayback, position: Duration, isStart: Boolean) {
        playingFrom[playback.getId()] = position.inWholeMilliseconds
    }

    /** Played up to [positionMs]; it goes on playing only when the device plays when ready and it is not paused. */
    fun reportPlay(playback: TrackPlayback, positionMs: Long, playWhenReady: Boolean, isPaused: Boolean, change: LogicStateChange) {
        playingFrom.remove(playback.getId())?.let { add(playback, positionMs - it) }
        if (playWhenReady && !isPaused) playingFrom[playback.getId()] = positionMs
    }

    fun reportPeriod(playback: TrackPlayback, startPeriod: Duration, endPeriod: Duration) {
        playingFrom.remove(playback.getId())
        add(playback, (endPeriod - startPeriod).inWholeMilliseconds)
    }

    fun reportEnd(playback: TrackPlayback, reason: String) {
        playingFrom.remove(playback.getId())
        val played = playedMs.remove(playback.getId()) ?: 0
        uploader?.value?.queue(PlaybackRecord(playback.getId(), UUID.randomUUID().toString(), reason, played / 1000.0))
    }
}
