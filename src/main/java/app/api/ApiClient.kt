package app.api

import app.apiconfig.ApiConfig

/** The API client ApiClientFactory makes from its configuration. */
class ApiClient(@JvmField val config: ApiConfig)
