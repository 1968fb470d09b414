/*
 * Collects the first value FlowForwarder emits for two kinds. Kind 1 forwards a station queue's
 * state, and kind 3 turns a read failure into empty preferences. Each test calls forward inside a
 * flow builder and takes first(), so only the earliest emission is checked.
 */
package app.device

import analytics.AnalyticsData
import android.net.Uri
import androidx.datastore.preferences.core.emptyPreferences
import app.playable.AnalyticsValues
import app.playback.core.MediaTargetProvider
import app.playback4.PendingState
import app.state.QueueDescriptor
import fmradio.FmRadioContentId
import fmradio.FmRadioStartRequest
import fmradio.FmRadioStream
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import playback3.DefaultSharedFmRadioPlaybackQueue

@RunWith(RobolectricTestRunner::class)
class FlowForwarderTest {

    @Test
    fun queueKindsForwardTheStationQueuesState() = runBlocking {
        // This stream exists only to build the start request the queue is created from.
        val stream = FmRadioStream("1", "Jazz", Uri.parse("https://host/1"), "img", null, null, true, null, true,
            false, null, null, null)
        val request = FmRadioStartRequest(FmRadioContentId("1"), stream, AnalyticsValues(AnalyticsData("nav", "req")))
        val queue = DefaultSharedFmRadioPlaybackQueue(object : QueueDescriptor {}, request, MediaTargetProvider())

        // A freshly built queue is expected to report PendingState as its first state.
        assertEquals(PendingState, flow<Any?> { FlowForwarder(1).forward(this, queue) }.first())
    }

    @Test
    fun aReadFailureGivesEmptyPreferences() = runBlocking {
        // Passing the exception itself as the source makes kind 3 emit emptyPreferences() instead
        // of rethrowing.
        assertEquals(emptyPreferences(), flow<Any?> { FlowForwarder(3).forward(this, IllegalStateException()) }.first())
    }
}
