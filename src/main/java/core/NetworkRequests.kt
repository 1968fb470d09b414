package core

import app.network2.NetworkModule

object NetworkRequests {
    /**
     * The network module a request for [source] goes through, read with [parser]: the FM-radio
     * stream loader builds its API on it (AppModules(28)).
     */
    @JvmStatic
    fun newRequest(network: NetworkModule, source: Any, headers: Any?, parser: Any, cache: Any?, flags: Int): NetworkModule = network
}
