package session

import api.ApiFactory
import app.network2.NetworkModule
import app.network2.NetworkProvider
import com.google.gson.Gson
import network.ClientConfig
import networkmodule.NetworkSource
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import apifactory.ApiFactory as RequestApiFactory

object SessionHelper {
    /**
     * Each module gets a backend client of its own, its requests tagged with the source's name,
     * and a request-API factory made on first use. The player services' client sends its requests
     * through their chain's OkHttp interceptors, in the chain's order (the configuration's own entry,
     * EventFactory(15), hands the request on as it is and is no OkHttp interceptor).
     */
    @JvmStatic
    fun buildNetworkModule(source: NetworkSource, tokenStore: TokenStore? = null): NetworkModule =
        NetworkModule(
            ApiFactory.create(clientFor(source), ClientConfig()) { source.javaClass.simpleName },
            Gson(),
            lazy { RequestApiFactory() },
        )

    private fun clientFor(source: NetworkSource): OkHttpClient {
        val chain = (source as? NetworkProvider)?.interceptors ?: return OkHttpClient()
        return OkHttpClient.Builder().apply {
            chain.interceptors.filterIsInstance<Interceptor>().forEach { addInterceptor(it) }
        }.build()
    }
}
