package session

import app.events.EventSink
import app.network2.NetworkModule
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import networkmodule.NetworkSource

object SessionHelper {
    /** Each module gets a scope of its own, so one module's failed work does not cancel another's. */
    @JvmStatic
    fun buildNetworkModule(source: NetworkSource, tokenStore: TokenStore? = null): NetworkModule {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        return NetworkModule(EventSink(scope), Gson(), lazyOf(scope))
    }
}
