/*
 * Feeds events to a PlayerEventCollector via collectLatest, so each new event cancels unfinished
 * handling of the previous one.
 */
package screen.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ScreenEventCollector(
    @JvmField val flow: Flow<Any?>,
    @JvmField val dispatcher: StoreHolder
) {
    suspend fun CoroutineScope.collectEvents() {
        flow.collectLatest(PlayerEventCollector(null, dispatcher) as suspend (Any?) -> Unit)
    }
}
