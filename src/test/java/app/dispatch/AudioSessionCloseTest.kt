/*
 * Builds a holder with session id 7 and a registry that maps one player to a counting control,
 * then runs the kind-13 lambda on that player. It reads the broadcasts Robolectric recorded to
 * check the intent's action and extras, and then checks the holder and the detach count.
 */
package app.dispatch

import androidx.media3.exoplayer.ExoPlayer
import app.audio.PlayerHolder
import app.playback.PlayerHolder2
import app.players.PlayerRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import player.TestPlayerControl

/** DispatchLambda kind 13: a player's audio-effect session is closed. */
@RunWith(RobolectricTestRunner::class)
class AudioSessionCloseTest {
    @Test
    fun theOpenSessionIsBroadcastClosedThenForgottenAndItsControlDetached() {
        val app = RuntimeEnvironment.getApplication()
        // Id 7 is the value the broadcast must carry and the value the holder must drop back to 0.
        val holder = PlayerHolder(app).apply { audioSessionId = 7 }
        val player = ExoPlayer.Builder(app).build()
        var detached = 0
        val registry = PlayerRegistry().apply {
            // The control counts detach calls, so the test can prove the lambda makes exactly one.
            players[player] = object : TestPlayerControl() { override fun detach() { detached++ } }
        }
        DispatchLambda(holder, 13, PlayerHolder2(lazyOf(registry))).invoke(player)
        val sent = shadowOf(app).broadcastIntents.single()
        assertEquals("android.media.action.CLOSE_AUDIO_EFFECT_CONTROL_SESSION", sent.action)
        assertEquals(7, sent.getIntExtra("android.media.extra.AUDIO_SESSION", 0))
        assertEquals(app.packageName, sent.getStringExtra("android.media.extra.PACKAGE_NAME"))
        assertEquals(0, holder.audioSessionId)
        assertEquals(1, detached)
        player.release()
    }
}
