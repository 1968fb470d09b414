/*
 * Checks that PlaybackUtils.parseTrackUri reads a demoplayer track URI with exactly one path
 * segment into TrackFetchParams. The id comes from the path and every other field from the query,
 * and any other host or a longer path gives null.
 */
package app.network.util

import android.net.Uri
import app.audio.LoudnessNormalizationData
import app.track.fetch.TrackFetchParams
import app.track.model.AudioResourceType
import app.track.model.TrackId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.time.Duration.Companion.milliseconds

@RunWith(RobolectricTestRunner::class)
class PlaybackUtilsTest {

    private fun parse(uri: String) = PlaybackUtils.parseTrackUri(Uri.parse(uri))

    @Test
    fun aTrackUriGivesItsFetchParamsAndLoudnessOnlyWithBothValues() {
        // The non-numeric waitCrossfadeTime comes out as 0 ms. LoudnessNormalizationData takes
        // integratedLoudnessDb first and truePeakDb second.
        assertEquals(TrackFetchParams(TrackId("42"), AudioResourceType.SMART_PREVIEW, 1500.milliseconds, 0.milliseconds, true,
            LoudnessNormalizationData(-14f, -1f), "p1"),
            parse("demoplayer://track/42?previewType=SMART_PREVIEW&normalize=true&crossfadeTime=1500&waitCrossfadeTime=x" +
                "&truePeakDb=-1&integratedLoudnessDb=-14&playableId=p1"))
        // An unknown previewType falls back to TRACK, normalize=yes reads as false, and truePeakDb
        // without integratedLoudnessDb leaves the loudness null.
        assertEquals(TrackFetchParams(TrackId("7"), AudioResourceType.TRACK, 0.milliseconds, 0.milliseconds, false, null, null),
            parse("demoplayer://track/7?previewType=clip&normalize=yes&truePeakDb=-1"))
        // Only the track host with one path segment parses; an album URI and a second segment both
        // give null.
        assertNull(parse("demoplayer://album/7"))
        assertNull(parse("demoplayer://track/7/8"))
    }
}
