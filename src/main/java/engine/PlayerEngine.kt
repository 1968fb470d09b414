package engine

import app.playable.PlaybackSpeed
import app.playable.PlaybackVolume

/**
 * The player that SmartSwapPlayerWrapper drives through PlayerProvider, also named PlaybackPlayer
 * and Placeholder where its actions cast the provider's current player, and player.Player where
 * PlayerProvider.replacePlayer swaps it. Positions are in ms.
 */
interface PlayerEngine {
    fun type(): PlayerType

    fun prepare()

    fun getPosition(): Long

    fun getState(): Long

    /** Suspends until the player is ready, then gives its position. */
    suspend fun suspendUntilReady(): Long

    fun play()

    fun pause()

    fun seekTo(position: Long)

    fun setPlaybackSpeed(speed: PlaybackSpeed)

    fun setVolume(volume: PlaybackVolume)

    /** The volume the player applies now. */
    fun readState(): PlaybackVolume

    fun replay()

    fun stop()

    /** Releases the player; [notifyRelease] tells its listeners. */
    fun release(notifyRelease: Boolean): Any?
}
