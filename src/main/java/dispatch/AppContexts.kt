package dispatch

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/** The coroutine contexts the app's background work runs in. */
object AppContexts {
    @JvmStatic
    val background: CoroutineContext get() = Dispatchers.IO
}
