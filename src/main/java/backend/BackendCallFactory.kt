package backend

import retrofit2.Retrofit

/** Makes backend calls with the converters of [client]. */
class BackendCallFactory(@JvmField val client: Retrofit) {

    /** The backend service of [type], its calls made through [client]. */
    fun lookup(type: Class<*>): Any? = client.create(type)
}
