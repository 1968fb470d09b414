package app.crossfade

import android.os.Looper
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class FadeCurveTest {

    /** A mono 16-bit 8 kHz WAV of [seconds] of a quiet square wave. */
    private fun wav(seconds: Int): File {
        val samples = 8000 * seconds
        val b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN)
        b.put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVEfmt ".toByteArray())
        b.putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
        b.put("data".toByteArray()).putInt(samples * 2)
        repeat(samples) { b.putShort(if (it / 20 % 2 == 0) 1000 else -1000) }
        return File.createTempFile("fade", ".wav").apply { writeBytes(b.array()) }
    }

    @Test
    fun windowRampsTheIncomingVolumeWhilePlaying() {
        val player = ExoPlayer.Builder(RuntimeEnvironment.getApplication()).build()
        player.setMediaItem(MediaItem.fromUri(wav(3).toURI().toString()))
        // Robolectric's audio track takes the whole file at once; with audio off the player's own
        // clock moves the position with the test's time.
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
            .setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, true).build()
        player.prepare()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        val fadeIn = MutableStateFlow(0f)
        val fadeOut = MutableStateFlow(0f)
        CrossfadeWindow(0, 1000, 0, 500).loadMediaItems(scope, player, null, fadeIn, fadeOut)
        player.play()
        // The window fades in over 0..1000 ms and the tail out over its first 500 ms.
        var steps = 0
        while (player.playbackState != Player.STATE_ENDED && steps++ < 2000) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
            Thread.sleep(1)
            val position = player.currentPosition
            if (position in 100..450 && player.isPlaying) {
                assertEquals(position / 1000f, fadeIn.value, 0.03f)
                assertEquals(position / 500f, fadeOut.value, 0.06f)
            }
        }
        assertEquals(1f, fadeIn.value)
        assertEquals(1f, fadeOut.value)
        scope.cancel()
        player.release()
    }
}
