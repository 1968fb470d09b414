package pointer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A pointer handler's coroutine scope: [awaitInScope] runs a block in it and waits for its end. */
class Scope(@JvmField val scope: CoroutineScope) {
    suspend fun awaitInScope(block: suspend CoroutineScope.() -> Unit) {
        scope.launch(block = block).join()
    }
}
