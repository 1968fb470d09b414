package app.concurrent

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers of work kept off the main thread: databases, I/O and player queries. */
object AppDispatchers {

    val background: CoroutineDispatcher get() = Dispatchers.IO

    val dispatcher: CoroutineDispatcher get() = Dispatchers.IO

    fun background(): CoroutineDispatcher = Dispatchers.IO
}
