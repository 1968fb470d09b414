package app.apifactory

import app.api.ApiClient
import app.apiconfig.ApiConfig

/** Makes the one API client of [config] when it is first asked for. */
class ApiClientFactory(@JvmField val config: ApiConfig) {
    @JvmField val client: Lazy<ApiClient> = lazy { ApiClient(config) }
}
