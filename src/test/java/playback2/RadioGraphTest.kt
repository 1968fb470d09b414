/*
 * Integration tests over the radio graph reached through GlobalContext. Station loading and the
 * PlaybackUploader's stored queue are pointed at a MockWebServer by system properties, which are
 * set before the lookup and cleared in finally. Later tests feed states into the graph's
 * PlaybackTracker through PlaybackEventHandler. They read back either the play it queued in the
 * uploader's store or the records PlaybackAnalytics emits.
 */
package playback2

import app.di2.GlobalContext
import fmradio.FmRadioStream
import fmradio.FmRadioStreamLoader
import kotlinx.coroutines.runBlocking
import loading.LoadSuccess
import metadata.PlaybackRecord
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import types.TypeKeys
import java.util.concurrent.TimeUnit
import analytics.AnalyticsRecord
import analytics.EventPhase
import app.playable.QueueState
import kotlinx.coroutines.flow.MutableStateFlow
import logic.Finished
import logic.LogicState
import logic.LogicStateNone
import logic.Playing
import logic.LogicStateStopping
import logic.ReadyToPlay
import logic.Starting
import logic.Stopping
import logic.TrackPlayback
import playstate.PlaybackDevice
import playstate.StartReason
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

@RunWith(RobolectricTestRunner::class)
class RadioGraphTest {
    @Test
    fun theGraphsStationLoaderFetchesTheStationList() = runBlocking {
        val server = MockWebServer()
        // The entry has no availability or colour fields, so loading must tolerate their absence.
        server.enqueue(MockResponse().setBody("""{"data":[{"radioId":"nashe","title":"Nashe","imageUrl":"i","streamUrl":"s"}]}"""))
        System.setProperty("radio.backend.url", server.url("/").toString())
        try {
            val loader = GlobalContext.get<FmRadioStreamLoader>(TypeKeys.of(FmRadioStreamLoader::class.java))
            val stream = (loader.loadStreams() as LoadSuccess<*>).items.single() as FmRadioStream
            assertEquals("nashe", stream.streamId)
            // The loader requests the fixed path under the configured base URL.
            assertEquals("/radio-stream/available/list", server.takeRequest().path)
        } finally {
            System.clearProperty("radio.backend.url")
            server.shutdown()
        }
    }

    @Test
    fun queuedPlaysWaitAndGoUpWithTheNextUploadRequest() = runBlocking {
        val server = MockWebServer()
        // The first upload fails with 500 and the second succeeds with an empty 200.
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(MockResponse())
        System.setProperty("radio.upload.url", server.url("/upload").toString())
        try {
            val uploader = GlobalContext.get<PlaybackUploader>(TypeKeys.of(PlaybackUploader::class.java))
            // Queued only: stored, nothing sent.
            uploader.queue(PlaybackRecord("t1", "p1", "radio", 30.0)).join()
            // takeRequest returns null when nothing arrives within the timeout, so null means
            // queue() sent nothing.
            assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS))
            // A failed upload keeps both plays stored; the next request sends them again, oldest first.
            uploader.send(PlaybackRecord("t2", "p2", null, 12.5), immediately = true).join()
            // Splitting on "trackId" yields one piece more than the number of occurrences, so 2
            // means t1 and t2 went out together.
            assertEquals(2, server.takeRequest(5, TimeUnit.SECONDS)!!.body.readUtf8().split("trackId").size - 1)
            // Even with immediately = false, a request follows within the 5-second wait and
            // carries the two plays kept after the failure.
            uploader.send(PlaybackRecord("t3", "p3", null, 1.0), immediately = false).join()
            val body = server.takeRequest(5, TimeUnit.SECONDS)!!.body.readUtf8()
            assertEquals(listOf("t1", "t2", "t3"), Regex("\"trackId\":\"(\\w+)\"").findAll(body).map { it.groupValues[1] }.toList())
            // Sent plays are removed from the store.
            val store = uploader.recordStore.value
            // Deletion can lag behind the response, so this polls up to about one second (50 × 20
            // ms) for the first list of loadBatch(25) to empty.
            for (i in 0 until 50) if (store.databaseProvider.messages.loadBatch(25).first.isNotEmpty()) Thread.sleep(20)
            assertEquals(0, store.databaseProvider.messages.loadBatch(25).first.size)
        } finally {
            System.clearProperty("radio.upload.url")
            server.shutdown()
        }
    }

    /**
     * The Player wraps a QueueState object that overrides nothing, so the handler works only from
     * the graph's tracker and the emitted states.
     */
    private fun handlerOverTheGraphsTracker(): PlaybackStrategy {
        val graph = GlobalContext.get<RadioGraph>(TypeKeys.of(RadioGraph::class.java))
        val tracker = graph.get<PlaybackTracker>(TypeKeys.of(PlaybackTracker::class.java))
        return PlaybackStrategy(tracker, PlaybackStrategy.Player(MutableStateFlow(object : QueueState {})))
    }

    private val track = object : TrackPlayback {
        override fun getId() = "t1"
        override fun getPositionMs() = 0L
    }

    /** The play the graph's tracker queued after [states] ended it, as stored. */
    private suspend fun queuedPlay(vararg states: logic.PlaybackLogicState): String {
        // Each call builds a new strategy over the graph's tracker, so plays stored by earlier
        // tests remain in the shared store.
        val strategy = handlerOverTheGraphsTracker()
        // Mode 0 takes device updates: here track t1 is playing on the device.
        PlaybackEventHandler(strategy, 0).emit(PlaybackDevice("t1", true))
        // Mode 1 takes logic states paired with null.
        val handler = PlaybackEventHandler(strategy, 1)
        for (state in states) handler.emit(state to null)
        val messages = GlobalContext.get<PlaybackUploader>(TypeKeys.of(PlaybackUploader::class.java)).recordStore.value.databaseProvider.messages
        // Polls up to about one second for the second list of loadBatch(25) to become non-empty.
        // single() then requires exactly one stored play.
        for (i in 0 until 50) if (messages.loadBatch(25).second.isEmpty()) Thread.sleep(20)
        return messages.loadBatch(25).second.single().body
    }

    @Test
    fun aFinishedPlayIsQueuedWithTheTimeItPlayed() = runBlocking {
        // 30 s played while the device plays it, then a 15 s period before it stops.
        val body = queuedPlay(ReadyToPlay(track), Playing(track, 30_000, LogicStateNone), Stopping(track, 30_000, 45_000), Finished(track, "end"))
        // 30 s played plus the 15 s from 30 000 to 45 000 ms before the stop gives 45.0. "end" is
        // the reason given in Finished.
        assertEquals(listOf("\"trackId\":\"t1\"", "\"from\":\"end\"", "\"totalPlayedSeconds\":45.0").map { body.contains(it) }, listOf(true, true, true))
    }

    @Test
    fun aPauseStopsTheCountAndARepeatCountsFromZero() = runBlocking {
        // 10 s to the pause; the repeat's play (at 25 s, not playing) and a start over from 3 s count nothing; 5 s after the repeat.
        val body = queuedPlay(ReadyToPlay(track), Playing(track, 10_000, LogicStateStopping), Starting(track, StartReason.Repeat, 25_000),
            Starting(track, StartReason.Other, 3_000), Stopping(track, 0, 5_000), logic.Released(track, "released"))
        // 10 s before the pause plus 5 s after the repeat gives 15.0.
        assertTrue(body.contains("\"totalPlayedSeconds\":15.0"))
    }

    @Test
    fun progressBeyondTheIntervalClosesTheOpenEvent() = runBlocking {
        val strategy = handlerOverTheGraphsTracker()
        val records = ArrayList<AnalyticsRecord>()
        // With a 10-second interval, every record is appended to `records`.
        val analytics = PlaybackAnalytics(10.seconds) { records.add(it) }
        analytics.session.start("e1")
        // Replacing the tracker's listener routes its events into this analytics object.
        strategy.tracker.listener = analytics
        val handler = PlaybackEventHandler(strategy, 1)
        // 11 s of progress close the event; a zero end position and a stopped logic count nothing.
        for (state in listOf(LogicState(true, 5_000), LogicState(true, 16_000), LogicState(true, 0), LogicState(false, 40_000))) {
            handler.emit(null to state)
        }
        // Exactly one End record, for the session started as "e1".
        assertEquals(listOf(AnalyticsRecord("e1", EventPhase.End)), records)
        // Closing the event resets the elapsed progress, and the later states add nothing to it.
        assertEquals(Duration.ZERO, analytics.session.progressElapsed)
    }
}
