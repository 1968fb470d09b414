package session

import app.network2.NetworkModule
import app.network2.SourceStore
import apifactory.ApiFactory
import com.google.gson.Gson
import networkmodule.NetworkSource

object SessionHelper {
    /** Each module gets a store and an API factory of its own; the factory is made on first use. */
    @JvmStatic
    fun buildNetworkModule(source: NetworkSource, tokenStore: TokenStore? = null): NetworkModule =
        NetworkModule(SourceStore(), Gson(), lazy { ApiFactory() })
}
