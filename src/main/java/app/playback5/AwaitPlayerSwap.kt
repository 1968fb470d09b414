/*
 * Suspending block that ignores its scope argument, casts the provider's scope to PlayerEngine and
 * returns what suspendUntilReady yields.
 */
package app.playback5

import engine.PlayerEngine
import kotlinx.coroutines.CoroutineScope
import app.player4.PlayerProvider

class AwaitPlayerSwap(private val player: PlayerProvider) : suspend (CoroutineScope) -> Any? {
   override suspend fun invoke(scope: CoroutineScope): Any? {
      return (player.scope as PlayerEngine).suspendUntilReady()
   }
}
