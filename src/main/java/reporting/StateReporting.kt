@file:JvmName("StateReporting")

package reporting

import app.audio.PlayerState2
import reporter.PlaybackStateReporter

/** The combine() transform that reports each (state, playWhenReady) pair. */
fun stateReportingTransform(reporter: PlaybackStateReporter): suspend (PlayerState2, Boolean) -> Unit? = { state, playWhenReady ->
    reporter.counter.incrementAndGet()
    reporter.transferer(state, playWhenReady)
}
