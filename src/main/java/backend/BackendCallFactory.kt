package backend

import retrofit2.Retrofit

/** Makes backend calls with the converters of [client]. */
class BackendCallFactory(@JvmField val client: Retrofit)
