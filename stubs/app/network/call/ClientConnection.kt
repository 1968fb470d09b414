// Stand-in for Play services' per-API connection of GoogleApiManager (play-services-base
// internal): a failed connection keeps its failure and leaves its manager.
package app.network.call

import api.ApiClient
import common.ConnectResult

class ClientConnection(@JvmField val manager: ClientManager, @JvmField val client: ApiClient) {
    var failure: ConnectResult? = null
        private set

    fun onConnectionFailed(result: ConnectResult?, e: Exception?) {
        failure = result
        manager.clients.values.remove(this)
    }
}
