package app.player

import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.session.MediaController
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayerServiceTest {

    /** A controller connected to the service's session drives the service's player. */
    @Test
    fun controllerCommandsReachThePlayerThroughTheSession() {
        val controller = Robolectric.buildService(PlayerService::class.java).create()
        val service = controller.get()
        val session = service.session!!
        assertSame(service.player, session.player)

        val future = MediaController.Builder(service, session.token).buildAsync()
        shadowOf(Looper.getMainLooper()).idle()
        val mediaController = future.get()
        mediaController.setMediaItem(MediaItem.fromUri("asset:///none.mp3"))
        mediaController.playWhenReady = true
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, service.player.mediaItemCount)
        assertEquals(true, service.player.playWhenReady)

        mediaController.release()
        controller.destroy()
        assertNull(service.session)
    }

    /**
     * The session offers its custom buttons to a connected controller, lets it send the podcast,
     * like and dislike commands (not the others), and runs them on the player.
     */
    @Test
    fun sessionOffersItsCustomButtonsAndRunsTheirCommands() {
        val serviceController = Robolectric.buildService(PlayerService::class.java).create()
        val service = serviceController.get()
        val future = MediaController.Builder(service, service.session!!.token).buildAsync()
        shadowOf(Looper.getMainLooper()).idle()
        val controller = future.get()
        assertEquals(listOf("Previous", "Next", "Remove dislike", "Dislike", "Remove like", "Like"), controller.customLayout.map { it.displayName.toString() })
        assertEquals("stubPrev", controller.customLayout[0].sessionCommand!!.customAction)
        val commands = controller.availableSessionCommands
        assertEquals(true, commands.contains(SessionCommand("actionLike", Bundle.EMPTY)))
        assertEquals(false, commands.contains(SessionCommand("stubNext", Bundle.EMPTY)))

        service.player.setMediaItem(MediaItem.fromUri("asset:///none.mp3"))
        service.player.seekTo(20_000)
        val result = controller.sendCustomCommand(SessionCommand("seekBackward", Bundle.EMPTY), Bundle.EMPTY)
        val deadline = System.currentTimeMillis() + 5000
        while (!result.isDone && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(SessionResult.RESULT_SUCCESS, result.get().resultCode)
        assertEquals(15_000, service.player.currentPosition)
        controller.release()
        serviceController.destroy()
    }

    /** The loudness effect follows the player's volume state into the gain stage of the service player's audio. */
    @Test
    fun loudnessEffectSetsTheGainOfThePlayersAudio() {
        val controller = Robolectric.buildService(PlayerService::class.java).create()
        val service = controller.get()
        val processor = service.gainProcessors.processors.values.single()
        assertFalse(processor.enabled)

        val volume = service.effects.g!!
        volume.shuffleMode.value = true
        volume.skipSilence.value = true
        volume.volume.value = 2f
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(processor.enabled)
        assertEquals(2.0, processor.gain, 0.0)

        controller.destroy()
        assertFalse(processor.enabled)
    }
}
