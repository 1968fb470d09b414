/*
 * Runs tracker jobs against PlayerTracker with a sink that records each event and whether it was
 * sent sync or async. Each job object is launched as a suspend block inside runBlocking and joined
 * before the next line, so one job's sends finish before the next job starts. The sink is shared
 * by all jobs in a test, so list indexes follow launch order. The tracker's sync flag decides
 * sendSync or sendAsync, and the tests check event names, payloads, masking and the source fields
 * that the jobs set or clear.
 */
package app.tracking2

import app.config.MaskerImpl
import app.dispatch.EventSink
import app.events.SeekData
import app.playback.data.StartFromCacheInfo
import app.playback3.FirstPlaybackInfo
import com.google.gson.JsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import ru.yandex.video.data.TrackSelectionType
import ru.yandex.video.data.VideoType
import ru.yandex.video.data.ViewPortState
import ru.yandex.video.player.PlaybackException
import ru.yandex.video.player.impl.tracking.data.PlayerState
import ru.yandex.video.player.impl.tracking.event.CanPlayData
import ru.yandex.video.player.impl.tracking.event.DefaultEventData
import ru.yandex.video.player.impl.tracking.event.EventDefault
import ru.yandex.video.player.impl.tracking.event.PlaybackState
import ru.yandex.video.player.impl.tracking.event.StartPlayerData
import ru.yandex.video.player.impl.tracking.event.StateBasedEventData
import ru.yandex.video.player.utils.network.NetworkType
import video.VideoConfigEncoder
import video.VideoSource

class PlayerTrackerJobsTest {

    /**
     * Records each event tagged with its delivery mode; anything other than an EventDefault fails
     * the cast.
     */
    private class RecordingSink : EventSink {
        val sent = ArrayList<Pair<String, EventDefault>>()
        override fun sendSync(event: Any?) { sent += "sync" to event as EventDefault }
        override fun sendAsync(event: Any?) { sent += "async" to event as EventDefault }
    }

    private val sink = RecordingSink()
    /**
     * Extras handed to every job, expected back unchanged on each event.
     */
    private val extras = EventContext(mapOf("vsid" to "42"))
    /**
     * Carries query values, so masking in SetSource details can be checked.
     */
    private val source = VideoSource("https://cdn.test/track.m3u8?token=secret&id=7")

    /**
     * The header provider maps a uri to an X-Uri header, so LoadSource details show which uri the
     * headers were computed for.
     */
    private fun tracker(sync: Boolean) = PlayerTracker(sink, sync, MaskerImpl(),
        { uri -> mapOf("X-Uri" to uri) }, VideoConfigEncoder())

    /** Launches the job the way the tracker's coroutine scope runs it. */
    @Suppress("UNCHECKED_CAST")
    private fun run(job: Any) = runBlocking { launch(block = job as suspend CoroutineScope.() -> Unit).join() }

    /**
     * VOD, PLAY and a per-network map {wifi: 1000}; Start data carries that map as its third part.
     */
    private val state = PlayerState(1L, null, false, 2L, 3000L, 0L, null, null, null, null, VideoType.VOD, null, 0,
        4L, null, null, PlaybackState.PLAY, null, null, null, false, null, NetworkType.NETWORK_TYPE_UNKNOWN, null,
        null, null, null, null, null, 5L, 6L, ViewPortState.DEFAULT, 1.0, 1.0, null, null, false, null,
        mapOf("wifi" to 1000L), null)

    @Test
    fun sourceEventsCarryHeadersEncodedConfigAndMaskedConfigThenTheSourceIsCleared() {
        val async = tracker(sync = false)
        // On the async tracker, LoadSource stores the source in tracker.source.
        run(LoadSourceEventJob(null, async, source, extras))
        assertEquals(source, async.source)
        // single() also checks that exactly one event has been sent so far.
        val (mode, load) = sink.sent.single()
        assertEquals("async" to "LoadSource", mode to load.eventName)
        assertEquals(mapOf("vsid" to "42"), load.extras)
        // The details string is JSON holding a headers object and an encoded config.
        val info = JsonParser.parseString((load.data as DefaultEventData).details).asJsonObject
        assertEquals(source.uri, info["headers"].asJsonObject["X-Uri"].asString)
        // The expected config is a fresh encoder's output for the same source's VideoConfigData.
        assertEquals(VideoConfigEncoder().encode(ru.yandex.video.player.impl.tracking.event.VideoConfigData(source).config),
            info["config"].asString)

        val sync = tracker(sync = true)
        // SetSource stores the source in videoSource, a different field from the one LoadSource
        // sets.
        run(SendSetSource(null, sync, source, extras))
        assertEquals(source, sync.videoSource)
        val (setMode, set) = sink.sent[1]
        assertEquals("sync" to "SetSource", setMode to set.eventName)
        val details = (set.data as DefaultEventData).details
        // MaskerImpl replaces every query value with *** while keeping the keys, so "secret"
        // disappears.
        assertEquals(true, details.contains("token=***&id=***"))
        assertEquals(false, details.contains("secret"))

        val cacheInfo = StartFromCacheInfo(1200L, null, true)
        // CanPlay data bundles the selection type and cache info from FirstPlaybackInfo with the
        // source.
        run(CanPlayEventJob(null, async, FirstPlaybackInfo(cacheInfo, TrackSelectionType.FIXED), source, extras))
        assertEquals(CanPlayData(TrackSelectionType.FIXED, source, cacheInfo), sink.sent[2].second.data)

        // Cleanup clears videoSource on the tracker it is given.
        run(SourceCleanupJob(sync, null))
        assertNull(sync.videoSource)
    }

    @Test
    fun aNullSourceIsStillReportedAndClearsTheTrackerSource() {
        val tracker = tracker(sync = false)
        tracker.source = source
        // With a null source the event is still sent, tracker.source is overwritten with null, and
        // the details are null.
        run(LoadSourceEventJob(null, tracker, null, extras))
        assertNull(tracker.source)
        assertNull((sink.sent.single().second.data as DefaultEventData).details)
    }

    @Test
    fun progressEventsCarryTheStateTheSeekAndTheVideoType() {
        val tracker = tracker(sync = true)
        run(SendStart(null, tracker, state, linkedMapOf<String, Any>("autoplay" to true), extras))
        run(SendSeek(null, tracker, 9000L, 1000L, extras))
        run(PlaybackEndEventJob(null, tracker, state, extras))
        run(SendStop(null, tracker, extras))
        // Names follow launch order because run joins each job before the next one starts.
        assertEquals(listOf("Start", "Seek", "End", "Stop"), sink.sent.map { it.second.eventName })
        val start = sink.sent[0].second
        assertEquals(VideoType.VOD, start.videoType)
        // Start data combines the start params, the state-based data and the state's network map.
        assertEquals(StartPlayerData(mapOf("autoplay" to true), StateBasedEventData(state), mapOf("wifi" to 1000L)),
            start.data)
        // Seek data carries 9000 and 1000 in the order they were passed.
        assertEquals(SeekData(9000L, 1000L), sink.sent[1].second.data)
        assertEquals(StateBasedEventData(state), sink.sent[2].second.data)
        // Stop details are the JSON {"keepDecoders":false}.
        assertEquals("{\"keepDecoders\":false}", (sink.sent[3].second.data as DefaultEventData).details)
        // The tracker built with sync = true sent all four events with sendSync.
        assertEquals(setOf("sync"), sink.sent.map { it.first }.toSet())
    }

    @Test
    fun errorsAreSentFatalOrNotWithTheRendererMark() {
        val tracker = tracker(sync = false)
        // The boolean true marks this error fatal, so it is sent as FatalError with isRenderer
        // false.
        run(ErrorEventJob(null, tracker, state, IllegalStateException("boom"), true, DefaultEventData("x"), extras))
        // FrameDropDetected gives a non-fatal "Error", while ErrorNoPrepare on the next line gives
        // FatalError; both are marked as renderer errors.
        run(RendererErrorEventJob(null, tracker, PlaybackException.FrameDropDetected(), state, null, extras))
        run(RendererErrorEventJob(null, tracker, PlaybackException.ErrorNoPrepare(), state, null, extras))
        assertEquals(listOf("FatalError", "Error", "FatalError"), sink.sent.map { it.second.eventName })
        val first = sink.sent[0].second.data as Map<*, *>
        assertEquals(listOf("IllegalStateException", "boom", false), listOf(first["errorName"], first["message"], first["isRenderer"]))
        assertEquals(true, (sink.sent[1].second.data as Map<*, *>)["isRenderer"])
        // The tracker built with sync = false sends errors with sendAsync.
        assertEquals("async", sink.sent[0].first)

        run(SendRecoverStreamError(null, tracker, extras, PlaybackException.ErrorNoPrepare()))
        assertEquals("RecoverStreamError", sink.sent[3].second.eventName)
        // RecoverStreamError details hold only the exception's simple class name.
        assertEquals("{\"errorName\":\"ErrorNoPrepare\"}", (sink.sent[3].second.data as DefaultEventData).details)
    }
}
