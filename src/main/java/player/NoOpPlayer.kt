package player

import app.playable.PlaybackSpeed
import app.playable.PlaybackVolume
import engine.PlayerEngine
import engine.PlayerType

/** The player PlayerProvider.replacePlayer falls back to for a type it can't play: it plays nothing. */
object NoOpPlayer : PlayerEngine {
    override fun type(): PlayerType = PlayerType.IDLE

    override fun prepare() {}

    override fun getPosition(): Long = 0L

    override fun getState(): Long = 0L

    override suspend fun suspendUntilReady(): Long = 0L

    override fun play() {}

    override fun pause() {}

    override fun seekTo(position: Long) {}

    override fun setPlaybackSpeed(speed: PlaybackSpeed) {}

    override fun setVolume(volume: PlaybackVolume) {}

    override fun readState(): PlaybackVolume = PlaybackVolume.DEFAULT

    override fun replay() {}

    override fun stop() {}

    override fun release(notifyRelease: Boolean): Any? = null
}
