/*
 * Visits playables with PlayAudioHandler. An FM queue state's playable, passed to the handler
 * through accept, becomes a Track built from the station's stream and content id. Two proxied
 * PlaybackSnapshot values show the catalog path: with a Request identity, fromTrack throws
 * NullPointerException, and with an identity of an unknown type it throws
 * IllegalArgumentException.
 */
package playback2

import analytics.AnalyticsData
import android.net.Uri
import app.playable.AnalyticsValues
import app.playable.Identifiable
import app.playable.MediaOutputTarget
import app.playable.PlaybackSnapshot
import app.registry.accept
import app.request.Request
import app.request.RequestId
import fmradio.FmRadioContentId
import fmradio.FmRadioPlayable
import fmradio.FmRadioStream
import fmradio.SharedPlaybackFmRadioEntity
import metadata.Track
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import player.queue.FmRadioQueueState
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class PlayAudioHandlerTest {
    private val from = AnalyticsData("nav", "req")
    /**
     * The stream id "jazz" differs from the content id "jazz-fm" used below, so the test can tell
     * which one each track field comes from.
     */
    private val stream = FmRadioStream("jazz", "Jazz", Uri.parse("https://host/jazz"), "https://host/jazz.png", null, null,
        true, null, true, false, null, null, null)

    @Test
    fun anFmStationPlayIsRecordedAsAnFmRadioTrackOfItsStation() {
        val station = FmRadioQueueState(SharedPlaybackFmRadioEntity(FmRadioContentId("jazz-fm"), from),
            FmRadioPlayable(stream, AnalyticsValues(from)))
        // The playable registry hands the FM playable to the handler's event branch.
        val track = station.playable.accept(PlayAudioHandler(MediaOutputTarget.instance, station, 0L, true)) as Track
        // The track id comes from the stream, while the genre below comes from the queue's content
        // id.
        assertEquals("jazz", track.getTrackId())
        // A live station has no length, so the duration is 0.
        assertEquals(0L, track.durationMs)
        assertEquals("fm_radio", track.artist)
        assertEquals("jazz-fm", track.genre)
        assertNull(track.isrc)
        // The track's rights field holds the same AnalyticsData that was passed in.
        assertEquals(from, track.rights)
    }

    @Test
    fun aCatalogPlayEndsInTheUnfinishedBranchAfterReadingItsQueueSource() {
        val request = Request(RequestId("r"))
        // Only getIdentity, the getter behind the identity property, returns something; every
        // other method of the snapshot returns null.
        val snapshot = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PlaybackSnapshot::class.java)) { _, m, _ ->
            if (m.name == "getIdentity") request else null
        } as PlaybackSnapshot
        val handler = PlayAudioHandler(MediaOutputTarget.instance, snapshot, 0L, true)
        assertThrows(NullPointerException::class.java) { handler.fromTrack(app.playable.Playable.NONE) }
        // An entity the registry does not know is refused before that.
        val unknown = object : Identifiable { override fun getId() = RequestId("x") }
        // Every method, including getIdentity, returns the Identifiable of unknown type.
        val other = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PlaybackSnapshot::class.java)) { _, _, _ -> unknown } as PlaybackSnapshot
        assertThrows(IllegalArgumentException::class.java) { PlayAudioHandler(MediaOutputTarget.instance, other, 0L, true).fromTrack(app.playable.Playable.NONE) }
    }
}
