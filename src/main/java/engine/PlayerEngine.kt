package engine

import app.playable.PlaybackSpeed
import app.playable.PlaybackVolume
import app.player2.PlayerConfiguration

/**
 * The player that SmartSwapPlayerWrapper drives through PlayerProvider, also named PlaybackPlayer
 * and Placeholder where its actions cast the provider's current player, and player.Player where
 * PlayerProvider.replacePlayer swaps it. Positions are in ms. Its calls that reach the player are
 * suspending: app.playback.ExoPlayerAdapter runs each as a job on the player thread.
 */
interface PlayerEngine {
    fun type(): PlayerType

    suspend fun prepare()

    /** Prepares the playable of [config] and starts it as the configuration says; by default as prepare(). */
    suspend fun prepare(config: PlayerConfiguration) = prepare()

    suspend fun getPosition(): Long

    suspend fun getState(): Long

    /** Suspends until the player is ready, then gives its position. */
    suspend fun suspendUntilReady(): Long

    suspend fun play()

    suspend fun pause()

    suspend fun seekTo(position: Long)

    suspend fun setPlaybackSpeed(speed: PlaybackSpeed)

    fun setVolume(volume: PlaybackVolume)

    /** The volume the player applies now. */
    fun readState(): PlaybackVolume

    suspend fun replay()

    suspend fun stop()

    /** Releases the player; [notifyRelease] tells its listeners. */
    suspend fun release(notifyRelease: Boolean): Any?
}
