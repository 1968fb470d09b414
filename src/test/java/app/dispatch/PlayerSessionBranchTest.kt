package app.dispatch

import app.audio.idleMainUntil
import app.audio.writeWav
import android.net.Uri
import android.os.Looper
import app.di.BindingBuilder
import app.di2.DiContainer
import app.di2.ScopedBinder
import app.video.PlayerSessions
import app.video.VideoPlayerController
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import java.io.File
import media.util.LoadGate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import player.ExoVideoPlayer
import player.session.PlayerSession

@RunWith(RobolectricTestRunner::class)
class PlayerSessionBranchTest {
    /** One second of silence as a WAV file. */
    private fun clip(dir: File): File = writeWav(File(dir, "clip.wav"), 8000)

    /**
     * A player handed to the session branch gets a session under the video session's id whose
     * controller is the video player over that player: it prepares and plays a local file on it, and
     * its stop reaches the session's observer.
     */
    @Test
    fun aPlayerGetsASessionWhoseVideoPlayerPlaysOnIt() {
        val context = RuntimeEnvironment.getApplication()
        val exo = ExoPlayer.Builder(context).setLooper(Looper.getMainLooper()).build()
        val di = object : DiContainer(false) {}
        di.initialize { bind(LoadGate::class).registerInstance(LoadGate()) }
        val sessions = PlayerSessions(context, null)
        BranchingInvoker(20, VideoPlayerController(ScopedBinder(di.scope!!, null), lazy { sessions }, lazy { "video-1" })).invoke(exo)

        val session = sessions.sessions[exo] as PlayerSession
        assertEquals("video-1", session.videoSessionId)
        val video = (session.controllerBinding as BindingBuilder).value as ExoVideoPlayer
        assertSame(exo, video.exoPlayer)
        val file = clip(context.cacheDir)
        video.putOption(Uri.fromFile(file).toString(), 0L)
        video.play()
        idleMainUntil { exo.isPlaying || exo.playbackState == Player.STATE_ENDED }
        assertEquals(Uri.fromFile(file), exo.currentMediaItem!!.localConfiguration!!.uri)
        assertTrue(exo.playbackState == Player.STATE_ENDED || video.isPlaying)

        video.stop()
        assertEquals(listOf("stop"), session.events)
        assertEquals(Player.STATE_IDLE, exo.playbackState)
        video.release()
    }
}
