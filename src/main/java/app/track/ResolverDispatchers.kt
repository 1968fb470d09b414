package app.track

import app.media.PlayerDispatchers
import kotlinx.coroutines.CoroutineDispatcher

/** Where a stream is resolved into a player session: the player's own thread, which builds it. */
object ResolverDispatchers {

    @JvmStatic
    fun get(): CoroutineDispatcher = PlayerDispatchers.get()
}
