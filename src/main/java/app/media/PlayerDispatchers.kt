package app.media

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The player is built and driven on the main thread; its calls are dispatched there. */
object PlayerDispatchers {

    @JvmStatic
    fun playerThread(): CoroutineDispatcher = Dispatchers.Main

    @JvmStatic
    fun get(): CoroutineDispatcher = playerThread()
}
