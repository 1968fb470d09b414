/*
 * Suspending block that logs pause() under the SmartSwapPlayerWrapper tag and then pauses the
 * provider's scope, cast to PlayerEngine.
 */
package app.playback5

import engine.PlayerEngine
import kotlinx.coroutines.CoroutineScope
import logging.Logger
import app.player4.PlayerProvider

class PauseContinuation(private val player: PlayerProvider) : suspend (CoroutineScope) -> Unit {
   override suspend fun invoke(scope: CoroutineScope) {
      Logger.log(3, "SmartSwapPlayerWrapper", "pause()", null)
      (player.scope as PlayerEngine).pause()
   }
}
