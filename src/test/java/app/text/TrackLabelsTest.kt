package app.text

import android.os.Handler
import android.os.Looper
import app.analytics2.PlayerAnalytics
import app.media4.DelegatingAdapter
import app.playback3.PlayerEventLogger
import app.settings.SettingsParser
import codec.LoggingMediaCodecSelector
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import events.EventSink
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import parser.ArtistKeyParser
import player.ExoVideoPlayer
import player.ObserverHost
import player.VideoComponent
import ru.yandex.video.player.tracks.TrackType
import session.SessionTracker

/** The video player names a subtitle track's entries through its TextSource. */
@RunWith(RobolectricTestRunner::class)
class TrackLabelsTest {
    private val context = org.robolectric.RuntimeEnvironment.getApplication()
    private val trackSelector = DefaultTrackSelector(context)
    private val exo = ExoPlayer.Builder(context).setTrackSelector(trackSelector).setLooper(Looper.getMainLooper()).build()

    @After
    fun release() = exo.release()

    @Test
    fun aSubtitleIsNamedByItsLabelElseByItsLanguage() {
        val player = ExoVideoPlayer(
            exo, PlayerAnalytics(), trackSelector, ArtistKeyParser(),
            object : EventSink {
                override fun sendSync(event: Any?) {}
                override fun sendAsync(event: Any?) {}
            },
            DelegatingAdapter(Handler(Looper.getMainLooper())), ObserverHost(), PlayerEventLogger(), VideoComponent {},
            LoggingMediaCodecSelector(), Looper.getMainLooper(), SettingsParser(null), SessionTracker(),
        )
        val labels = player.createTrack(TrackType.Subtitles, null, null).labels
        assertEquals("Mine", labels.t(Format.Builder().setLabel("Mine").setLanguage("fr").build()))
        assertEquals(java.util.Locale.FRENCH.displayLanguage, labels.t(Format.Builder().setLanguage("fr").build()))
        assertEquals("", labels.t(Format.Builder().build()))
    }
}
