/*
 * Exposes PlayerDispatchers.playerThread() as a top-level function returning its
 * CoroutineDispatcher.
 */
package dispatch

import app.media.PlayerDispatchers
import kotlinx.coroutines.CoroutineDispatcher

fun playerDispatcher(): CoroutineDispatcher = PlayerDispatchers.playerThread()
