/*
 * Every call returns at once: suspend calls never suspend, position and state read 0, volume is
 * the default and release gives null, so a holder of it sees an idle player.
 */
package player

import app.playable.PlaybackSpeed
import app.playable.PlaybackVolume
import engine.PlayerEngine
import engine.PlayerType

/** The player PlayerProvider.replacePlayer falls back to for a type it can't play: it plays nothing. */
object NoOpPlayer : PlayerEngine {
    override fun type(): PlayerType = PlayerType.IDLE

    override suspend fun prepare() {}

    override suspend fun getPosition(): Long = 0L

    override suspend fun getState(): Long = 0L

    /**
     * Returns 0 at once, so a caller waiting for readiness is never held up.
     */
    override suspend fun suspendUntilReady(): Long = 0L

    override suspend fun play() {}

    override suspend fun pause() {}

    override suspend fun seekTo(position: Long) {}

    override suspend fun setPlaybackSpeed(speed: PlaybackSpeed) {}

    override fun setVolume(volume: PlaybackVolume) {}

    override fun readState(): PlaybackVolume = PlaybackVolume.DEFAULT

    override suspend fun replay() {}

    override suspend fun stop() {}

    override suspend fun release(notifyRelease: Boolean): Any? = null
}
