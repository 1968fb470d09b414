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
 * The tracker's state as the analytics sink reports it: an idle player is wanted once it should
 * play, a preparing one is wanted, a buffering one is prepared but not playing (READY), and a ready
 * one is playing while it should play.
 */
fun reportedState(state: PlayerState2, playWhenReady: Boolean): ReportedState = when (state) {
    PlayerState2.IDLE -> if (playWhenReady) ReportedState.IDLE else ReportedState.INITIAL
    PlayerState2.PREPARING -> ReportedState.IDLE
    PlayerState2.BUFFERING -> ReportedState.READY
    PlayerState2.READY -> if (playWhenReady) ReportedState.IS_PLAYING else ReportedState.READY
    PlayerState2.ENDED -> ReportedState.ENDED
}
