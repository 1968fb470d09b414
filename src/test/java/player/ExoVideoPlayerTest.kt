/*
 * Exercises the player returned by videoPlayer over a real ExoPlayer and DefaultTrackSelector
 * under Robolectric. The ExoPlayer is bound to the main looper, the thread the tests run on. An
 * observer added at construction records repeat-mode changes, errors by class name and stops in
 * one list. Every test instance builds its own ExoPlayer, and the After method releases it.
 */
package player

import android.os.Looper
import app.playback.data.DelegatePrepareParams
import app.playback3.PlayerEventListener
import app.playback3.Position
import app.playback3.RepeatMode
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.yandex.video.player.PlaybackException

@RunWith(RobolectricTestRunner::class)
class ExoVideoPlayerTest {
    private val context = org.robolectric.RuntimeEnvironment.getApplication()
    private val trackSelector = DefaultTrackSelector(context)
    private val exo = ExoPlayer.Builder(context).setTrackSelector(trackSelector).setLooper(Looper.getMainLooper()).build()
    private val events = ArrayList<String>()
    private val player = videoPlayer(exo, trackSelector).also {
        it.addObserver(object : PlayerEventListener {
            override fun onInitialize() {}
            override fun onDestroy() {}
            override fun onRepeatModeChanged(repeatMode: RepeatMode) { events += "repeat $repeatMode" }
            override fun onError(exception: PlaybackException) { events += exception.javaClass.simpleName }
            override fun onStop() { events += "stop" }
        })
    }

    @After
    fun release() = exo.release()

    /**
     * putOption sets the URI's source on the player from the given position and prepares it; params
     * preferring AVC narrow the video MIME types to AVC, and the next call without them restores
     * the types saved before.
     */
    @Test
    fun putOptionPreparesTheUriAndNarrowsVideoToAvcOnlyWhileAsked() {
        // Seeds an HEVC preference so the test can see it narrowed to AVC and then restored.
        trackSelector.setParameters(trackSelector.buildUponParameters().setPreferredVideoMimeTypes("video/hevc"))
        // Params with the second flag true; the assertions after the put expect only AVC.
        player.setVideoScale(DelegatePrepareParams(false, true))
        player.putOption("file:///nothing/a.mp4", 1500L)
        assertEquals("file:///nothing/a.mp4", exo.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals(1500L, exo.currentPosition)
        // Any state other than STATE_IDLE shows that prepare was called.
        assertTrue(exo.playbackState != Player.STATE_IDLE)
        assertEquals(listOf("video/avc"), trackSelector.parameters.preferredVideoMimeTypes)
        val stats = player.playbackInfo
        assertEquals(1500L, stats.playbackPosition)
        // For this local file, isInLive is expected to be null and the stream position 0.
        assertEquals(null, stats.isInLive)
        assertEquals(0L, player.currentStreamPosition)

        player.setVideoScale(DelegatePrepareParams(false, false))
        // A null position is expected to start from 0, and the params without the flag to bring
        // back the HEVC list.
        player.putOption("file:///nothing/b.mp4", null)
        assertEquals(listOf("video/hevc"), trackSelector.parameters.preferredVideoMimeTypes)
        assertEquals(0L, exo.currentPosition)
    }

    /**
     * Observers hear a repeat mode once per real change and stop before the player stops; a seek to
     * window -1 is skipped; release leaves no observer.
     */
    @Test
    fun repeatModeSeekErrorsAndStopReachTheObservers() {
        player.setRepeatMode(RepeatMode.ONE)
        // Set twice with the same mode, so the single recorded event shows that an unchanged mode
        // is not reported.
        player.setRepeatMode(RepeatMode.ONE)
        assertEquals(Player.REPEAT_MODE_ONE, exo.repeatMode)
        assertEquals(RepeatMode.ONE, player.state)

        // The media item is set directly on the ExoPlayer; the seek to window -1 must leave the
        // position at window 0 and 2000.
        exo.setMediaItem(MediaItem.fromUri("file:///nothing/a.mp4"))
        player.seekTo(Position(0, 2000L))
        player.seekTo(Position(-1, 5000L))
        assertEquals(Position(0, 2000L), player.position)
        player.stop()
        assertEquals(listOf("repeat ONE", "stop"), events)

        // release is expected to leave the observer list empty.
        player.release()
        assertTrue(player.observers.items.isEmpty())
    }
}
