/*
 * Checks the labels that a subtitle track made by videoPlayer over a real ExoPlayer gives for
 * formats. A set label wins, a language alone gives that language's display name, and a format
 * with neither gives an empty string. Each test instance builds its own player and track selector
 * on the main looper and releases them after its test.
 */
package app.text

import android.os.Looper
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import player.videoPlayer
import ru.yandex.video.player.tracks.TrackType

/** The video player names a subtitle track's entries through its TextSource. */
@RunWith(RobolectricTestRunner::class)
class TrackLabelsTest {
    private val context = org.robolectric.RuntimeEnvironment.getApplication()
    private val trackSelector = DefaultTrackSelector(context)
    /**
     * Building on the main looper lets the player be made and used from the test thread, which
     * Robolectric runs as the main thread.
     */
    private val exo = ExoPlayer.Builder(context).setTrackSelector(trackSelector).setLooper(Looper.getMainLooper()).build()

    @After
    fun release() = exo.release()

    @Test
    fun aSubtitleIsNamedByItsLabelElseByItsLanguage() {
        val player = videoPlayer(exo, trackSelector)
        val labels = player.createTrack(TrackType.Subtitles, null, null).labels
        assertEquals("Mine", labels.t(Format.Builder().setLabel("Mine").setLanguage("fr").build()))
        // The expected text is Locale.FRENCH.displayLanguage, which follows the default locale,
        // rather than a fixed word.
        assertEquals(java.util.Locale.FRENCH.displayLanguage, labels.t(Format.Builder().setLanguage("fr").build()))
        // A format with neither label nor language gives the empty string.
        assertEquals("", labels.t(Format.Builder().build()))
    }
}
