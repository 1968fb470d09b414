package app.services

import app.di.providers.LazyServiceProvider
import app.network2.NetworkModule
import networkmodule.NetworkSource
import session.SessionHelper

/** Makes the backend clients of the player services and keeps the service providers over them. */
object ServiceRegistry {
    @JvmField
    val providers = ArrayList<LazyServiceProvider>()

    fun createClient(source: NetworkSource): NetworkModule = SessionHelper.buildNetworkModule(source)

    fun register(provider: LazyServiceProvider) {
        providers.add(provider)
    }
}
