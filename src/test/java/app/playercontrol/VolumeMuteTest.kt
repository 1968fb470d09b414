/*
 * Checks MuteVolume and UnmuteVolume against a minimal PlayerEngine whose only live state is the
 * volume it stores and reports. The engine is installed as PlayerProvider's scope. Muting drops
 * the volume to zero and keeps the earlier level. Unmuting puts that level back and returns it.
 */
package app.playercontrol

import app.player4.PlayerProvider
import app.playable.PlaybackSpeed
import app.playable.PlaybackVolume
import engine.PlayerEngine
import engine.PlayerType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class VolumeMuteTest {
    /**
     * Every method except setVolume and readState does nothing or returns 0, so only the volume
     * changes.
     */
    private class Engine(var level: PlaybackVolume) : PlayerEngine {
        override fun type() = PlayerType.EXO_PLAYER
        override suspend fun prepare() {}
        override suspend fun getPosition() = 0L
        override suspend fun getState() = 0L
        override suspend fun suspendUntilReady() = 0L
        override suspend fun play() {}
        override suspend fun pause() {}
        override suspend fun seekTo(position: Long) {}
        override suspend fun setPlaybackSpeed(speed: PlaybackSpeed) {}
        override fun setVolume(volume: PlaybackVolume) { level = volume }
        /**
         * Returns the last volume set, so the current level can be read back.
         */
        override fun readState() = level
        override suspend fun replay() {}
        override suspend fun stop() {}
        override suspend fun release(notifyRelease: Boolean): Any? = null
    }

    @Test
    fun unmuteRestoresTheVolumeHeldAtTheFirstMuteAndNeverSilence() = runBlocking {
        val engine = Engine(PlaybackVolume(0.4f))
        val host = PlayerProvider().apply { scope = engine }
        MuteVolume(host).invoke(this)
        // The second mute starts from 0.0, yet unmute below still returns 0.4, so the level kept
        // is the one from the first mute.
        MuteVolume(host).invoke(this)
        assertEquals(0.0f, engine.level.fraction)
        assertEquals(0.4f, UnmuteVolume(host).invoke(this))
        assertEquals(0.4f, engine.level.fraction)

        val silent = Engine(PlaybackVolume(0.0f))
        val silentHost = PlayerProvider().apply { scope = silent }
        MuteVolume(silentHost).invoke(this)
        // Muting from 0.0 and then unmuting gives full volume 1.0, never silence.
        assertEquals(1.0f, UnmuteVolume(silentHost).invoke(this))
        assertEquals(1.0f, silent.level.fraction)
    }
}
