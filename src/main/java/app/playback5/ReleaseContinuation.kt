/*
 * Suspending block that logs release() and calls PlayerProvider.replacePlayer with the current
 * engine, PlayerType.IDLE and true, returning whatever that call yields.
 */
package app.playback5

import engine.PlayerEngine
import engine.PlayerType
import kotlinx.coroutines.CoroutineScope
import logging.Logger
import app.player4.PlayerProvider

class ReleaseContinuation(private val player: PlayerProvider) : suspend (CoroutineScope) -> Any? {
   override suspend fun invoke(scope: CoroutineScope): Any? {
      Logger.log(3, "SmartSwapPlayerWrapper", "release()", null)
      return PlayerProvider.replacePlayer(player, player.scope as PlayerEngine, PlayerType.IDLE, true)
   }
}
