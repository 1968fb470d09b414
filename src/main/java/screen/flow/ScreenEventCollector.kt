package screen.flow

import Ud.N_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ScreenEventCollector(
    @JvmField val flow: N_2,
    @JvmField val dispatcher: StoreHolder
) {
    /**
     * collectLatest cancels the handling of an older event once a newer one arrives.
     */
    suspend fun CoroutineScope.collectEvents() {
        flow.collectLatest(ObserverHost(null, dispatcher))
    }
}
