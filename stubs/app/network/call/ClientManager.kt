// Stand-in for Play services' GoogleApiManager (play-services-base internal): its handler and
// its connections by API key, as app.network.call.CallExchange's copy reads them.
package app.network.call

import android.os.Handler
import java.util.concurrent.ConcurrentHashMap

class ClientManager(@JvmField val handler: Handler) {
    @JvmField
    val clients: MutableMap<ClientKey, ClientConnection> = ConcurrentHashMap()
}
