/*
 * Checks that a stall dispatched through DispatchRunnable reaches the event sink as a Stalled
 * event holding the player's state and the stall. The event is sent synchronously or
 * asynchronously, as the tracker's mode says. The tracker reads the state through its
 * stateSupplier.
 */
package dispatch

import app.dispatch.EventSink
import app.tracking2.PlayerTracker
import app.tracking2.StalledState
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.yandex.video.data.VideoType
import ru.yandex.video.data.ViewPortState
import ru.yandex.video.player.impl.tracking.data.PlayerState
import ru.yandex.video.player.impl.tracking.event.EventDefault
import ru.yandex.video.player.impl.tracking.event.LoggingStalledReason
import ru.yandex.video.player.impl.tracking.event.PlaybackState
import ru.yandex.video.player.impl.tracking.event.StateBasedEventData
import ru.yandex.video.player.utils.network.NetworkType

class StallReportTest {

    private val sent = ArrayList<Pair<String, EventDefault>>()
    private val sink = object : EventSink {
        // Records the send mode with the event; the cast fails the test if anything but an
        // EventDefault is sent.
        override fun sendSync(event: Any?) { sent += "sync" to event as EventDefault }
        override fun sendAsync(event: Any?) { sent += "async" to event as EventDefault }
    }

    /**
     * One fixed state; the supplier returns this instance, so the event's data can be compared
     * with it.
     */
    private val state = PlayerState(1L, null, false, 2L, 3000L, 0L, null, null, null, null, VideoType.VOD, null, 1,
        4L, null, null, PlaybackState.PLAY, null, null, null, false, null, NetworkType.NETWORK_TYPE_UNKNOWN, null,
        null, null, null, null, null, 5L, 6L, ViewPortState.DEFAULT, 1.0, 1.0, null, null, false, null, null, null)

    /** No code names a stall cause yet (the SDK's enum is an empty stand-in), so one is made here. */
    private val reason = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").run {
        // theUnsafe is a private static field, so it is made accessible; allocateInstance then
        // creates the object without running any constructor.
        isAccessible = true
        val unsafe = get(null)
        unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, LoggingStalledReason::class.java)
    } as LoggingStalledReason

    @Test
    fun aStallGoesOutAsStalledWithTheStateAtThatMomentInTheTrackersMode() {
        val stall = StalledState(reason, 1500L, 3)
        // One tracker per mode, both writing to the same sink, so sent holds the synchronous event
        // first.
        for (sync in listOf(true, false)) {
            val tracker = PlayerTracker(sink, sync, null, null, null)
            tracker.stateSupplier = PlayerTracker.StateSupplier { state }
            // run is called directly, so dispatch happens on the test thread before the next
            // tracker is made.
            DispatchRunnable(tracker, 13, stall).run()
        }
        assertEquals(listOf("sync", "async"), sent.map { it.first })
        val event = sent[0].second
        assertEquals("Stalled" to VideoType.VOD, event.eventName to event.videoType)
        assertEquals(mapOf("state" to StateBasedEventData(state), "stalled" to stall), event.data)
    }
}
