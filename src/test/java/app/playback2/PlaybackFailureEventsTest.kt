/*
 * Checks the fields each failure report writes into an EventWriter, their order, and which ones
 * are left out. Each report's writeFields is given a fresh writer by the fields helper. The
 * resulting map's order is compared as a list of pairs.
 */
package app.playback2

import events.EventWriter
import format.FormatInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class PlaybackFailureEventsTest {

    /**
     * Runs write on a new writer and returns its field map; the toList() comparisons depend on
     * that map keeping insertion order.
     */
    private fun fields(write: (EventWriter) -> Unit): Map<String, Any?> = EventWriter().also(write).fields

    @Test
    fun networkFailureWritesSharedThenNetworkFields() {
        // The message "timeout" is kept on the object but is absent from the written fields.
        val failure = TrackFailure("t1", RequestPlace.Source, "timeout", "mp3", 320, "hq", "req-9", NetworkFailureType.SocketTimeout, "504")
        // Shared fields come first, then subType, code and requestId.
        assertEquals(
            listOf("name" to "t1", "type" to "Network", "place" to "Source", "codec" to "mp3", "bitrate" to 320,
                "expectedQuality" to "hq", "subType" to "SocketTimeout", "code" to "504", "requestId" to "req-9"),
            fields(failure::writeFields).toList(),
        )
        assertEquals("timeout", failure.message)
    }

    @Test
    fun optionalFieldsAreLeftOutAndNullCodeIsWrittenAsText() {
        val failure = TrackFailure("t1", RequestPlace.GetFileInfo, null, null, null, null, null, NetworkFailureType.NoNetwork, null)
        val written = fields(failure::writeFields)
        // A null code is written as the text "null", while null requestId, codec and bitrate are
        // left out.
        assertEquals("null", written["code"])
        assertFalse(written.containsKey("requestId") || written.containsKey("codec") || written.containsKey("bitrate"))
    }

    @Test
    fun typedAndCauseFailuresTakeTheirTypeAndPlace() {
        // Typed failure: type comes from the IoErrorKind, and fullName and stack come from the
        // last two arguments.
        val typed = fields(TrackFailure("t", IoErrorKind.UnknownIo, RequestPlace.TrackContentSources, "m", null, null, null, "java.io.IOException", "stack")::writeFields)
        assertEquals(listOf("UnknownIo", "TrackContentSources", "java.io.IOException", "stack"), listOf(typed["type"], typed["place"], typed["fullName"], typed["stack"]))
        // A failure built without a place or kind is written with type Unknown and place Renderer,
        // plus its cause fields.
        val cause = fields(TrackFailure("t", "m", null, null, null, "text", "Cls", "why", "trace")::writeFields)
        assertEquals(listOf("Unknown", "Renderer", "text", "Cls", "why", "trace"),
            listOf(cause["type"], cause["place"], cause["message"], cause["causeClassName"], cause["causeMessage"], cause["stack"]))
    }

    @Test
    fun storageFailuresWriteCorruptedOrStorageType() {
        // A null storage type is written as Corrupted, together with the uri.
        val corrupted = fields(StorageFailure("t", RequestPlace.Source, "m", null as String?, null, null, "file://x")::writeFields)
        assertEquals(listOf("Corrupted", "file://x"), listOf(corrupted["type"], corrupted["uri"]))
        // A given storage type is written as type Storage, with the type's name as subType.
        val storage = fields(StorageFailure("t", RequestPlace.Source, "m", StorageFailureType.NotEnoughSpace, null, null, null)::writeFields)
        assertEquals(listOf("Storage", "NotEnoughSpace"), listOf(storage["type"], storage["subType"]))
    }

    @Test
    fun cacheOnlyFailureAddsContainerAndUriAfterTheSharedFields() {
        // The first argument becomes the name field; "t1" is not written, and container and uri
        // follow the shared fields.
        val failure = ContainerTrack("key", RequestPlace.Source, "t1", "mp4", "file://c", "aac", 128, "lq")
        assertEquals(
            listOf("name" to "key", "type" to "CacheOnlyExpected", "place" to "Source", "codec" to "aac", "bitrate" to 128,
                "expectedQuality" to "lq", "container" to "mp4", "uri" to "file://c"),
            fields(failure::writeFields).toList(),
        )
    }

    @Test
    fun uuidReportTakesFormatOrPlainUuid() {
        // With a FormatInfo, its uuid, codec and bitrate follow trackId.
        assertEquals(
            listOf("trackId" to "t1", "uuid" to "u-1", "codec" to "flac", "bitrate" to 900),
            fields(UuidTrack("t1", FormatInfo("u-1", "flac", 900))::writeFields).toList(),
        )
        // With a plain null uuid, only trackId and a null uuid are written.
        assertEquals(listOf("trackId" to "t2", "uuid" to null), fields(UuidTrack("t2", null as String?)::writeFields).toList())
    }
}
