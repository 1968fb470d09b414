package app.media

import androidx.media3.common.Player
import org.junit.Assert.assertEquals
import org.junit.Test

class SessionBooleanCommandTest {

    /** The controller's listeners hear the device volume with the mute flag the session holds when the event runs. */
    @Test
    fun listenersHearTheVolumeWithTheMuteFlagOfTheMoment() {
        val registry = SessionRegistry()
        val command = SessionBooleanCommand(registry, 7, 0)
        var heard: Pair<Int, Boolean>? = null
        val listener = object : Player.Listener {
            override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
                heard = volume to muted
            }
        }

        registry.info.deviceMuted = true
        command.invoke(listener)
        assertEquals(7 to true, heard)
    }
}
