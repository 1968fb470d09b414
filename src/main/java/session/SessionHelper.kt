package session

import api.ApiFactory
import app.network2.NetworkModule
import com.google.gson.Gson
import network.ClientConfig
import networkmodule.NetworkSource
import okhttp3.OkHttpClient
import apifactory.ApiFactory as RequestApiFactory

object SessionHelper {
    /**
     * Each module gets a backend client of its own, its requests tagged with the source's name,
     * and a request-API factory made on first use.
     */
    @JvmStatic
    fun buildNetworkModule(source: NetworkSource, tokenStore: TokenStore? = null): NetworkModule =
        NetworkModule(
            ApiFactory.create(OkHttpClient(), ClientConfig()) { source.javaClass.simpleName },
            Gson(),
            lazy { RequestApiFactory() },
        )
}
