/*
 * Drives a PlayerStateTransfer with a sequence of reported states and checks the analytics events
 * it sends, using the analytics library's recorded event list after clearing it. Nothing is
 * reported until a source is set. Replacing a source whose want has not reached playing reports
 * that want as missed before the new want. From the second want on, every event carries trackId 2
 * and the eventsId of the transfer's metrics context.
 */
package app.playback2

import app.analytics.ErrorEventReporter
import app.analytics.metrics.MetricsContext
import app.network.NetworkState
import app.network.TransportType
import app.player.StateHolder
import io.appmetrica.analytics.AppMetrica
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayerStateTransferTest {
    @Test
    fun aReplacedWantIsMissedAndTheNextTrackLaunchesAndBuffersUnderItsWantPlayEventsId() = runBlocking {
        val transfer = PlayerStateTransfer(StateHolder(PlayerReporter(
            ErrorEventReporter(), MetricsContext(), LaunchTrackMetricsHelper(),
            MutableStateFlow(NetworkState(true, TransportType.MOBILE, -1)), MutableStateFlow(AudioQuality.HQ), this,
        )))
        AppMetrica.reportedEvents.clear()
        // With no source set, a state gives null and sends no event.
        assertNull(transfer(ReportedState.IDLE, true))
        transfer.source = TrackPlayable("p1", "1")
        transfer(ReportedState.IDLE, true)
        transfer.source = TrackPlayable("p2", "2")
        // The new source's first state sends the missed event for p1, then the want for p2.
        transfer(ReportedState.IDLE, true)
        transfer(ReportedState.IDLE, true)
        // The repeated IDLE added nothing; IS_PLAYING sends the launch event.
        transfer(ReportedState.IS_PLAYING, true)
        // Buffering is reported on the second READY in a row while the track should play.
        transfer(ReportedState.READY, true)
        // Second READY in a row while the track should play.
        transfer(ReportedState.READY, true)
        val events = AppMetrica.reportedEvents.map { it.name to it.attributes!! }
        assertEquals(
            listOf("WANT_PLAY_TRACK2", "TRACK_IS_PLAYING_MISSED2", "WANT_PLAY_TRACK2", "TRACK_IS_PLAYING2", "TRACK_IS_BUFFERING2"),
            events.map { it.first },
        )
        // The missed event keeps the eventsId of p1's want.
        assertEquals(events[0].second["eventsId"], events[1].second["eventsId"])
        val eventsId = transfer.metricsContext.eventsId.toString()
        // From the second want on, there is one distinct trackId, 2, and one distinct eventsId,
        // the context's.
        assertEquals(listOf("2", eventsId), events.drop(2).map { it.second["trackId"] }.distinct() + events.drop(2).map { it.second["eventsId"] }.distinct())
        val launch = events[3].second
        assertEquals("demoplayer://track/2?playableId=p2", launch["uri"])
        // With no quality or bitrate known, the launch reports Unknown and -1.
        assertEquals(listOf("Unknown", -1), listOf(launch["quality"], launch["codecBitrate"]))
        // lastLaunch records the source that reached playing.
        assertEquals(TrackPlayable("p2", "2"), transfer.lastLaunch!!.source)
    }
}
