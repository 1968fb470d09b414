/*
 * Shared test doubles for the playback4 tests: an engine whose calls do nothing and return fixed
 * values, and a provider builder that wires a given engine in through an ExoPlayer factory.
 */
package playback4

import app.network2.PlayerConfig
import app.playable.PlaybackSpeed
import app.playable.PlaybackVolume
import app.player4.PlayerProvider
import engine.PlayerEngine
import engine.PlayerType
import kotlinx.coroutines.flow.MutableSharedFlow
import player.NoOpPlayer
import player.PlayerParams
import playerholder.PlayerHolder
import smartswap.ExoPlayerFactory

/** The tests' player engine: an item of 8000 ms at position 0, full volume; a test overrides what it follows. */
open class TestEngine : PlayerEngine {
    override fun type() = PlayerType.EXO_PLAYER
    override suspend fun prepare() {}
    override suspend fun getPosition() = 0L
    /**
     * getState and suspendUntilReady both return 8000; the steps test expects positions to be
     * clamped to 8000.
     */
    override suspend fun getState() = 8000L
    override suspend fun suspendUntilReady() = 8000L
    override suspend fun play() {}
    override suspend fun pause() {}
    override suspend fun seekTo(position: Long) {}
    override suspend fun setPlaybackSpeed(speed: PlaybackSpeed) {}
    override fun setVolume(volume: PlaybackVolume) {}
    override fun readState() = PlaybackVolume(1f)
    override suspend fun replay() {}
    override suspend fun stop() {}
    override suspend fun release(notifyRelease: Boolean): Any? = null
}

/** A player provider holding [current] whose ExoPlayer factory makes [engine]. */
fun swappingProvider(engine: PlayerEngine, current: Any = NoOpPlayer) = PlayerProvider().apply {
    scope = current
    pending = PlayerHolder()
    // Lazy, so the factory is built on first use; it ignores its four arguments and returns the
    // same engine every time.
    name = lazy { ExoPlayerFactory { _, _, _, _ -> engine } }
    copyListener = lazy { PlayerConfig() }
    arguments = PlayerParams()
    plainListener = MutableSharedFlow<Any>()
    host = MutableSharedFlow<Any>()
}
