/*
 * Hands out Dispatchers.IO for blocking work.
 */
package app.concurrent

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object ThreadPools {

    @JvmStatic
    fun io(): CoroutineDispatcher = Dispatchers.IO
}
