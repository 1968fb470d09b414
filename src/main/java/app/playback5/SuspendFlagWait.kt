/*
 * Suspending block that ignores its scope argument, waits on its FlagSource's await and then
 * always returns false.
 */
package app.playback5

import flags.FlagSource
import kotlinx.coroutines.CoroutineScope
import app.playable.Playable
import playstate.QueueRequest

class SuspendFlagWait(
   private val source: FlagSource,
   private val config: QueueRequest,
   private val flow: Playable
) : suspend (CoroutineScope) -> Boolean {
   override suspend fun invoke(scope: CoroutineScope): Boolean {
      source.await()
      return false
   }
}
