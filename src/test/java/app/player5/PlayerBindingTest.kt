/*
 * Checks that PlayerBinding mirrors an ExoPlayer's playback state and device mute into observable
 * values. The player runs on the main looper, so each change is published only after the shadow
 * looper is idled. The test removes the binding's listener before releasing the player.
 */
package app.player5

import android.os.Looper
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayerBindingTest {

    @Test
    fun publishesThePlayersMuteAndPlaybackState() {
        // Device volume control is enabled so setDeviceMuted takes effect, and the player's
        // application looper is the main looper the test idles.
        val player = ExoPlayer.Builder(RuntimeEnvironment.getApplication()).setLooper(Looper.getMainLooper())
            .setDeviceVolumeControlEnabled(true).build()
        val binding = PlayerBinding(player)
        // The binding reports idle before prepare is called.
        assertEquals(Player.STATE_IDLE, binding.playbackState.value)

        // An empty playlist ends as soon as it is prepared.
        player.prepare()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Player.STATE_ENDED, binding.playbackState.value)

        player.setDeviceMuted(true, C.VOLUME_FLAG_SHOW_UI)
        shadowOf(Looper.getMainLooper()).idle()
        // The mute arrives through a listener callback, so it is read only after idling.
        assertTrue(binding.mutedState.value)

        player.removeListener(binding.listener)
        player.release()
    }
}
