/*
 * Checks that repeatQueue, given no policy, turns repeating off in the controller's queue store
 * and repeat state and returns the controller's idle state, even though the player itself is set
 * to repeat all.
 */
package app.mediasession

import android.os.Looper
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import playback.RepeatMode

@RunWith(RobolectricTestRunner::class)
class RepeatQueueCoroutineTest {

    @Test
    fun withoutAPolicyTheQueueStopsRepeatingWhateverThePlayerSays() {
        // The player is built on the main looper, which Robolectric runs on the test thread, and
        // it is released at the end.
        val player = ExoPlayer.Builder(RuntimeEnvironment.getApplication()).setLooper(Looper.getMainLooper()).build()
        player.repeatMode = Player.REPEAT_MODE_ALL
        val controller = PlaybackController()
        controller.queueStore.repeatMode.value = RepeatMode.All

        // The null argument is the missing policy; the controller fills both the first and the
        // last parameter.
        val result = runBlocking { RepeatQueueCoroutine().repeatQueue(controller, player, null, controller) }

        assertSame(controller.idleState, result)
        assertEquals(RepeatMode.None, controller.queueStore.repeatMode.value)
        assertEquals(RepeatMode.None, controller.repeatState.mode.value)
        player.release()
    }
}
