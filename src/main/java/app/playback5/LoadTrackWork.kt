package app.playback5

import app.player2.PlayerConfiguration
import app.player4.PlayerProvider
import app.playable.Identifiable
import app.playable.Playable
import app.playable.PlaybackSpeed
import app.playable.PlaybackQueue
import app.playable.QueueState
import engine.PlayerEngine
import engine.PlayerFlag
import engine.PlayerType
import java.util.EnumSet
import kotlinx.coroutines.CoroutineScope
import logging.Logger

/**
 * Loads [playable] of [queue] on a player of [playerType]: the provider's player is swapped for
 * one of that type when it has another, prepared with a configuration of [playable] (each load hands
 * the engine the playable it loads), then moved to [position] and played or paused as
 * [playWhenReady] says. The configuration starts at normal speed, not seamlessly, with no start
 * callback.
 */
class LoadTrackWork(
    private val player: PlayerProvider,
    private val playerType: PlayerType,
    private val playWhenReady: Boolean,
    val playable: Playable,
    private val reload: Boolean,
    private val position: Long,
    val queue: PlaybackQueue,
    val queueState: QueueState?,
    val flags: EnumSet<PlayerFlag>,
    val identity: Identifiable,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Logger.log(3, "SmartSwapPlayerWrapper", "load(playerType=$playerType, position=$position, playWhenReady=$playWhenReady, reload=$reload, flags=$flags)", null)
        val current = player.scope as PlayerEngine
        PlayerProvider.replacePlayer(player, current, playerType, false)
        val engine = player.scope as PlayerEngine
        // replacePlayer prepared a swapped player with no media; swapped or kept, the engine gets the loaded playable here.
        engine.prepare(PlayerConfiguration(playable, playWhenReady, false, position, PlaybackSpeed.DEFAULT, identity, {}, flags))
        engine.seekTo(position)
        if (playWhenReady) engine.play() else engine.pause()
    }
}
