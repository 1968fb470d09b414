@file:JvmName("StateReporting")

package reporting

import app.audio.PlayerState2
import app.playback2.ReportedState
import reporter.PlaybackStateReporter

/**
 * The combine() transform that reports each (state, playWhenReady) pair, for the playable the
 * reporter holds.
 */
fun stateReportingTransform(reporter: PlaybackStateReporter): suspend (PlayerState2, Boolean) -> Unit? = { state, playWhenReady ->
    reporter.counter.incrementAndGet()
    reporter.transferer.source = reporter.playable
    reporter.transferer(reportedState(state, playWhenReady), playWhenReady)
}

/**
 * The tracker's state as the analytics sink reports it: an idle player has nothing wanted yet, a
 * preparing or buffering one is loading what is wanted (the sink ignores a repeat for the playable
 * it already waits on), and a ready one is playing while it should play.
 */
fun reportedState(state: PlayerState2, playWhenReady: Boolean): ReportedState = when (state) {
    PlayerState2.IDLE -> ReportedState.INITIAL
    PlayerState2.PREPARING, PlayerState2.BUFFERING -> ReportedState.IDLE
    PlayerState2.READY -> if (playWhenReady) ReportedState.IS_PLAYING else ReportedState.READY
    PlayerState2.ENDED -> ReportedState.ENDED
}
