/*
 * Checks player actions against a PlayerProvider whose current engine records what it receives.
 * Engines log play, pause, speed, replay, stop, release and prepare into one shared list. Seek and
 * volume change fields that the await and read actions return. The tests cover command routing,
 * release swapping in NoOpPlayer once, and PlayerProvider.replacePlayer preparing a new engine
 * from the factory before stopping and releasing the old one.
 */
package app.playback5

import app.network2.PlayerConfig
import app.player4.PlayerProvider
import app.playable.PlaybackSpeed
import app.playable.PlaybackVolume
import engine.PlayerEngine
import engine.PlayerType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import player.NoOpPlayer
import player.PlayerParams
import playerholder.PlayerHolder
import smartswap.ExoPlayerFactory

class SmartSwapTransportTest {
    /**
     * Shared by every engine, so the order of calls across two engines can be checked.
     */
    private val calls = mutableListOf<String>()

    /**
     * Inner so it can append to calls. getState always returns 9000, and suspendUntilReady returns
     * the current position.
     */
    private inner class Engine(private val type: PlayerType, private val tag: String) : PlayerEngine {
        var at = 0L
        var level = PlaybackVolume.DEFAULT
        override fun type() = type
        override suspend fun prepare() { calls += "$tag.prepare" }
        override suspend fun getPosition() = at
        override suspend fun getState() = 9000L
        override suspend fun suspendUntilReady() = at
        override suspend fun play() { calls += "$tag.play" }
        override suspend fun pause() { calls += "$tag.pause" }
        override suspend fun seekTo(position: Long) { at = position }
        override suspend fun setPlaybackSpeed(speed: PlaybackSpeed) { calls += "$tag.speed ${speed.rate}" }
        override fun setVolume(volume: PlaybackVolume) { level = volume }
        override fun readState() = level
        override suspend fun replay() { calls += "$tag.replay" }
        override suspend fun stop() { calls += "$tag.stop" }
        // Returns the tag, which release and replacement then give back as their result.
        override suspend fun release(notifyRelease: Boolean): Any? { calls += "$tag.release $notifyRelease"; return tag }
    }

    /**
     * Also set as each provider's pending field; swaps are checked through holder.player.
     */
    private val holder = PlayerHolder()

    /**
     * The default factory throws, so any attempt to create a new player fails the test.
     */
    private fun provider(current: PlayerEngine, factory: ExoPlayerFactory = ExoPlayerFactory { _, _, _, _ -> error("no new player") }) =
        PlayerProvider().apply {
            scope = current
            pending = holder
            name = lazy { factory }
            copyListener = lazy { PlayerConfig() }
            arguments = PlayerParams()
            plainListener = MutableSharedFlow<Any>()
            host = MutableSharedFlow<Any>()
        }

    @Test
    fun transportCommandsReachTheCurrentPlayer() = runBlocking {
        val engine = Engine(PlayerType.EXO_PLAYER, "exo")
        val player = provider(engine)
        PlayContinuation(player).invoke(this)
        SeekPlayerAction(player, 4200L)()
        SetSpeedAction(player, PlaybackSpeed(1.5f))()
        SetVolumeAction(player, PlaybackVolume(0.25f))()
        PauseContinuation(player).invoke(this)
        SmartSwapReplayJob(player).replay()
        StopPlayerAction(player)()
        // The position wait and the swap wait both read back the 4200 seek; the state wait reads
        // the fixed 9000.
        assertEquals(4200L, AwaitPlayerPosition(player).invoke(this))
        assertEquals(4200L, AwaitPlayerSwap(player).invoke(this))
        assertEquals(9000L, AwaitPlayerState(player).invoke(this))
        assertEquals(PlaybackVolume(0.25f), ReadPlayerStateAction(player)())
        // Seek and volume are not logged, so only these five calls appear, in issue order.
        assertEquals(listOf("exo.play", "exo.speed 1.5", "exo.pause", "exo.replay", "exo.stop"), calls)
    }

    @Test
    fun releaseSwapsInTheIdlePlayerOnce() = runBlocking {
        val engine = Engine(PlayerType.EXO_PLAYER, "exo")
        val player = provider(engine)
        // Stops, then releases with notifyRelease true, returns the engine's tag, and makes
        // NoOpPlayer current in both the provider and the holder.
        assertEquals("exo", ReleaseContinuation(player).invoke(this))
        assertSame(NoOpPlayer, player.scope)
        assertSame(NoOpPlayer, holder.player)
        // Already idle: nothing to swap, nothing released.
        assertNull(ReleaseContinuation(player).invoke(this))
        assertEquals(listOf("exo.stop", "exo.release true"), calls)
    }

    @Test
    fun replacePlayerPreparesTheNewPlayerBeforeStoppingTheOld() = runBlocking {
        val media = Engine(PlayerType.MEDIA_PLAYER, "media")
        val exo = Engine(PlayerType.EXO_PLAYER, "exo")
        val player = provider(media, ExoPlayerFactory { _, _, _, _ -> exo })
        // Same type as the current engine: nothing is replaced and the result is null.
        assertNull(PlayerProvider.replacePlayer(player, media, PlayerType.MEDIA_PLAYER, false))
        // A different type builds exo through the factory and returns the old engine's tag.
        assertEquals("media", PlayerProvider.replacePlayer(player, media, PlayerType.EXO_PLAYER, false))
        assertSame(exo, player.scope)
        assertSame(exo, holder.player)
        // An unsupported type falls back to the idle player instead of failing.
        assertEquals("exo", PlayerProvider.replacePlayer(player, exo, PlayerType.CHROMECAST, false))
        assertSame(NoOpPlayer, player.scope)
        // The new engine is prepared before the old one is stopped, and replacement releases with
        // notifyRelease false.
        assertEquals(listOf("exo.prepare", "media.stop", "media.release false", "exo.stop", "exo.release false"), calls)
    }
}
