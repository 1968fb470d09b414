package app.player

import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.session.MediaController
import org.junit.Assert.assertEquals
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
}
